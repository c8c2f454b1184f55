/*
 * Checks SplashActivity's first-run agreement dialog. splash starts the screen and lets one second
 * of main-looper time pass, after which the screen either shows the dialog or goes on to main.
 * Agreeing once means later starts skip the dialog.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SplashTest extends JobTest {

    private static SplashActivity splash() {
        SplashActivity activity = start(SplashActivity.class);
        // The dialog or the move to main comes only after this delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void agreeOpensMainAndALaterStartSkipsTheDialog() {
        SplashActivity first = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.confirm_btn).performClick());
        assertStarted(first, MainActivity.class);
        assertTrue(first.isFinishing());
        SplashActivity later = splash();
        assertStarted(later, MainActivity.class);
        assertTrue(later.isFinishing());
        // The later start opened no dialog, so the latest dialog is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void leftWithinTheFirstSecondItGoesNowhere() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the screen destroyed before the delay ends.
        splash.get().getOnBackPressedDispatcher().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the delay passes nothing was shown or started.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted(splash.get()));
    }

    @Test
    public void dialogLinksOpenAgreements27And25() {
        SplashActivity activity = splash();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.content_txt);
        // Spans are taken in text order: the first opens agreement 27, the second 25.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals(27, assertStarted(activity, WebViewActivity.class).getIntExtra("int_id", 0));
        links[1].onClick(text);
        assertEquals(25, assertStarted(activity, WebViewActivity.class).getIntExtra("int_id", 0));
    }
}
