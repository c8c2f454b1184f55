package com.pelsaren.qczzhsy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class LaunchTest extends JobTest {

    @Test
    public void freshInstallShowsTheAgreementPanel() {
        LaunchActivity activity = start(LaunchActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_info).getVisibility());
    }
}
