/*
 * Starts WebViewActivity three ways and checks what it shows. With an article id, it waits for the
 * server's article text. With inline HTML, it expects the plain text at once. With an id the
 * server lacks, it expects the server's message as a toast. Every start goes through open, which
 * also sets the same title extra.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;

public class WebViewTest extends JobTest {

    /**
     * Sets the class and the title on the caller's intent itself, so the extras the caller added
     * travel with "str_title".
     */
    private static WebViewActivity open(Intent extras) {
        return start(WebViewActivity.class, extras.setClass(app(), WebViewActivity.class).putExtra("str_title", "用户协议"));
    }

    @Test
    public void byIdShowsTheServersArticle() {
        WebViewActivity activity = open(new Intent().putExtra("int_id", 26));
        TextView content = activity.findViewById(R.id.tv_content);
        // The article text arrives later, so the test polls for it; the title is asserted only
        // after this wait.
        waitFor(() -> content.getText().toString().contains("欢迎使用本回收平台"));
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_action_bar_title)).getText().toString());
    }

    @Test
    public void byContentShowsTheGivenText() {
        WebViewActivity activity = open(new Intent().putExtra("str_content", "<p>条款正文</p>"));
        // Read without any wait and trimmed: the given HTML is expected to show at once, tags
        // gone, with surrounding whitespace ignored.
        assertEquals("条款正文", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void unknownIdShowsTheServersInfo() {
        open(new Intent().putExtra("int_id", 999));
        // 999 is an id the server has no article for; only the toast text is checked, not the
        // views.
        waitForToast("文章不存在");
    }
}
