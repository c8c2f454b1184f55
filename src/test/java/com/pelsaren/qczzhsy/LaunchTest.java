/*
 * Checks the launch screen's agreement panel. It shows on a first start, is skipped once the user
 * has agreed, and shows again after cancelling. Agreeing opens login, or main when a token is
 * saved. The two agreement links open the article screen with their ids.
 */
package com.pelsaren.qczzhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelsaren.qczzhsy.ui.activity.LoginActivity;
import com.pelsaren.qczzhsy.ui.article.ArticleContentActivity;

import org.junit.Test;

public class LaunchTest extends JobTest {

    @Test
    public void freshInstallShowsTheAgreementPanel() {
        // Robolectric gives each test a fresh application and preferences, so this start behaves
        // as a first install.
        LaunchActivity activity = start(LaunchActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_info).getVisibility());
    }

    @Test
    public void agreeWithoutTokenOpensLoginAndALaterLaunchSkipsThePanel() {
        LaunchActivity first = start(LaunchActivity.class);
        click(first, R.id.bt_agree);
        assertStarted(first, LoginActivity.class);
        // The launch screen closes itself after opening the next screen.
        assertTrue(first.isFinishing());
        // The second launch in the same test sees the agreement saved by the first.
        LaunchActivity later = start(LaunchActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.ll_info).getVisibility());
        assertStarted(later, LoginActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void agreeWithTokenOpensMain() {
        // Only the saved token matters here; the returned value is not used.
        loggedIn("13100000001");
        LaunchActivity activity = start(LaunchActivity.class);
        click(activity, R.id.bt_agree);
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void cancelClosesAndTheNextLaunchAsksAgain() {
        LaunchActivity activity = start(LaunchActivity.class);
        click(activity, R.id.bt_cancel);
        assertTrue(activity.isFinishing());
        // Cancelling starts no other screen.
        assertNull(nextStarted(activity));
        assertEquals(View.VISIBLE, start(LaunchActivity.class).findViewById(R.id.ll_info).getVisibility());
    }

    @Test
    public void linksOpenAgreements26And25() {
        LaunchActivity activity = start(LaunchActivity.class);
        click(activity, R.id.tv_xieyi);
        // assertStarted takes each intent off the queue, so the second check sees the screen
        // opened by the second link.
        assertEquals("26", assertStarted(activity, ArticleContentActivity.class).getStringExtra("id"));
        click(activity, R.id.tv_xieyi_1);
        assertEquals("25", assertStarted(activity, ArticleContentActivity.class).getStringExtra("id"));
    }
}
