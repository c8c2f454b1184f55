// Stand-in for Fragmentation's SupportActivity: the AppCompatActivity that hosts SupportFragments (the app switches them with plain fragment transactions).
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The body is empty here. Fragmentation's SupportActivity runs its fragment stack and back presses
 * through a delegate.
 */
public class SupportActivity extends AppCompatActivity {
}
