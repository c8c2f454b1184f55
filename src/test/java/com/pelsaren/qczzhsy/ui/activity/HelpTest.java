/*
 * Opens the help list and follows its first article into the news detail screen, then checks that
 * the feedback screen's back bar closes it.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;

public class HelpTest extends JobTest {

    @Test
    public void helpListsArticlesThatOpenInTheNewsDetail() {
        loggedIn("13500000021");
        HelpActivity help = start(HelpActivity.class);
        RecyclerView rv = help.findViewById(R.id.rv);
        // The server lists six articles; waiting for laid-out children lets the first row's title
        // be read.
        waitFor(() -> rv.getAdapter().getItemCount() == 6 && rv.getChildCount() > 0);
        String title = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        clickRow(rv, 0, 0);
        Intent intent = nextStarted(help);
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
        // The detail shows the title read from the tapped row, while the article body travels as
        // HTML in the html extra.
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(intent.getStringExtra("html").startsWith("<p>"));
    }

    @Test
    public void feedbackOpens() {
        // Started without loggedIn, so the screen must open for a user with no stored token.
        FeedbackActivity feedback = start(FeedbackActivity.class);
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_action_bar_title)).getText().toString());
        click(feedback, R.id.rl_action_bar_back);
        assertTrue(feedback.isFinishing());
    }
}
