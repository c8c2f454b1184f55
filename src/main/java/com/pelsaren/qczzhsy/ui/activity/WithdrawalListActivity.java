/*
 * Shows the activity_withdrawal_list layout when created; no fields, data loading or click
 * handling.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsaren.qczzhsy.R;

public class WithdrawalListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_list);
    }
}
