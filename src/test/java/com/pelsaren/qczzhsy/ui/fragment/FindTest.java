/*
 * Checks MainActivity's Find tab: its banner, four article tabs paged in a ViewPager with their
 * lists and paging, opening an article in NewsDetailActivity, and the rider-application and
 * invitation buttons. Each test first logs in its own phone number. It then reaches the Find
 * fragment through find, which taps the tab and looks the fragment up by its "find" tag. list
 * takes one page's RecyclerView from the pager adapter's fragment, and withText locates the tab
 * titles in the indicator by their text.
 */
package com.pelsaren.qczzhsy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.ui.activity.ApplyRiderActivity;
import com.pelsaren.qczzhsy.ui.activity.InvitationActivity1;
import com.pelsaren.qczzhsy.ui.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FindTest extends JobTest {

    /**
     * Depth-first: returns v itself if it is a TextView whose text equals text. Otherwise it
     * returns the first match among its children in order, or null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once and the cast never runs on it.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Main with the Find tab open; the Find fragment's view. */
    private static View find(MainActivity main) {
        click(main, R.id.tv_tab_find);
        // Relies on the tab click having created the fragment; a missing fragment or view here
        // fails the test with an exception rather than an assertion.
        return main.getSupportFragmentManager().findFragmentByTag("find").getView();
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // Relies on getItem giving back the fragment already shown for that page, whose view holds
        // R.id.rv.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv);
    }

    @Test
    public void findShowsTheBannerAndFourPagedArticleTabs() {
        loggedIn("13500000011");
        View find = find(start(MainActivity.class));
        // Child 1 of the banner is read as its page counter: "1/2" expects the first of two images
        // to be showing.
        assertEquals("1/2", ((TextView) ((ViewGroup) find.findViewById(R.id.banner)).getChildAt(1)).getText().toString());
        ViewPager pager = find.findViewById(R.id.view_pager);
        String[] titles = {"最新推荐", "环保百科", "生活达人", "环保动态"};
        // Rows expected on each tab's first load: a full page of 10 on the first tab, 3 on each of
        // the others.
        int[] rows = {10, 3, 3, 3};
        // Tabs are visited from last to first so every click changes the page, ending with the
        // click back to page 0, where the pager starts.
        for (int i = 3; i >= 0; i--) {
            assertTrue(withText(find.findViewById(R.id.magic_indicator), titles[i]).performClick());
            assertEquals(i, pager.getCurrentItem());
            RecyclerView rv = list(pager, i);
            int n = rows[i];
            // n is copied into a local because the lambda needs an effectively final value, and i
            // changes each round.
            waitFor(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0);
            if (n == 10) {
                // Only a full page of 10 can have more. One pull-up goes through
                // pullUpOnADroppedLine on the article-list call, then a plain pull-up must still
                // bring row 11 and leave no loading dialog open.
                pullUpOnADroppedLine(rv, "Api/Article/getArtileList");
                pullUp(rv);
                waitFor(() -> rv.getAdapter().getItemCount() == 11 && !ShadowDialog.getLatestDialog().isShowing());
            }
            // A last pull-up on a list that holds everything must not leave the loading dialog
            // showing.
            pullUp(rv);
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void anArticleOpensInTheNewsDetail() {
        loggedIn("13500000012");
        MainActivity main = start(MainActivity.class);
        RecyclerView rv = list(find(main).findViewById(R.id.view_pager), 0);
        // Needs at least two rows, since row 1 is the one opened.
        waitFor(() -> rv.getChildCount() > 1);
        // The title is read before the click, so the detail screen can be checked against the same
        // row.
        String title = ((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString();
        clickRow(rv, 1, 0);
        Intent intent = nextStarted(main);
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the detail activity is
        // started by hand with the captured intent.
        NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("环保小编", ((TextView) detail.findViewById(R.id.tv_from)).getText().toString());
        WebView web = detail.findViewById(R.id.web_view);
        // The body comes from the WebView's last loadDataWithBaseURL call and must open with the
        // row's title in a paragraph.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>" + title));
    }

    @Test
    public void applyRiderAndInvitationOpenFromFind() {
        loggedIn("13500000013");
        MainActivity main = start(MainActivity.class);
        // Opens the Find tab so its apply and invitation buttons are on screen before they are
        // clicked by id through main.
        find(main);
        click(main, R.id.tv_apply);
        Intent intent = nextStarted(main);
        assertEquals(ApplyRiderActivity.class.getName(), intent.getComponent().getClassName());
        ApplyRiderActivity apply = start(ApplyRiderActivity.class, intent);
        click(apply, R.id.rl_action_bar_back);
        // The back button only has to finish the apply screen; main is then clicked again as it
        // was.
        assertTrue(apply.isFinishing());
        click(main, R.id.tv_invitation);
        assertEquals(InvitationActivity1.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
