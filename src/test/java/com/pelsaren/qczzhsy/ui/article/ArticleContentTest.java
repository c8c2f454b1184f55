/*
 * Starts ArticleContentActivity with an article id as a string extra and checks what the server's
 * answer produces. A known id puts the title in the header and the body into the WebView. An
 * unknown id gives only a toast.
 */
package com.pelsaren.qczzhsy.ui.article;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;

public class ArticleContentTest extends JobTest {

    private static ArticleContentActivity open(String id) {
        return start(ArticleContentActivity.class, new Intent(app(), ArticleContentActivity.class).putExtra("id", id));
    }

    @Test
    public void showsTheArticleTheServerAnswers() {
        ArticleContentActivity activity = open("25");
        TextView title = activity.findViewById(R.id.title_txt);
        // Only the title is waited on. The page body is then read from Robolectric's WebView
        // shadow, which records the last loadData call.
        waitFor(() -> "隐私政策".equals(title.getText().toString()));
        WebView page = activity.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("我们不会向第三方出售您的个人信息"));
    }

    @Test
    public void unknownArticleShowsTheServersInfo() {
        open("999");
        waitForToast("文章不存在");
    }
}
