// Stand-in for Fragmentation's SupportActivity: an AppCompatActivity that loads root fragments into a container and switches between them by showing one and hiding the others.
package me.yokeyword.fragmentation;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /** Adds the fragments to the container, tagged with their class names, and shows only the one at showPosition. */
    public void loadMultipleRootFragment(@IdRes int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            transaction.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(toFragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides hideFragment, or every other fragment when hideFragment is null. */
    public void showHideFragment(SupportFragment showFragment, @Nullable SupportFragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(showFragment);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != showFragment && (hideFragment == null || fragment == hideFragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
