/*
 * Shows a consent panel on first launch until the user agrees, then sends them to LoginActivity or
 * MainActivity depending on whether SPHelper holds a token. The stored "private" boolean drives
 * this. Once bt_agree writes it, later launches skip the panel and forward at once from the end of
 * onCreate. Two text links open ArticleContentActivity with fixed article ids, so the terms can be
 * read before agreeing.
 */
package com.pelsaren.qczzhsy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.ui.activity.LoginActivity;
import com.pelsaren.qczzhsy.ui.article.ArticleContentActivity;
import com.pelsaren.qczzhsy.utils.EmptyUtils;

public class LaunchActivity extends AppCompatActivity {


    private TextView tv_xieyi;
    private TextView tv_xieyi_1;
    private Button bt_cancel;
    private Button bt_agree;
    private LinearLayout ll_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ll_info = findViewById(R.id.ll_info);

        // The panel's visibility is set from the stored flag before any listener exists, so a
        // returning user never sees it while the redirect below runs.
        if (SPHelper.getBoolean(LaunchActivity.this, "private")) {
            ll_info.setVisibility(View.GONE);
        } else {
            ll_info.setVisibility(View.VISIBLE);
        }
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_agree = findViewById(R.id.bt_agree);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        tv_xieyi_1 = findViewById(R.id.tv_xieyi_1);
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels as a string extra. ArticleContentActivity reads it with
                // getStringExtra and posts it as the cid parameter.
                startActivity(new Intent(LaunchActivity.this, ArticleContentActivity.class).putExtra("id", "26").putExtra("title", "用户协议"));
            }
        });
        tv_xieyi_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links pass the same title extra. The content screen does not read it and
                // takes its header from the fetched article instead.
                startActivity(new Intent(LaunchActivity.this, ArticleContentActivity.class).putExtra("id", "25").putExtra("title", "用户协议"));
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the screen and stores nothing, so the panel appears again
                // on the next launch.
                finish();
            }
        });
        bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no stored token the user goes to LoginActivity, otherwise straight to
                // MainActivity.
                if (EmptyUtils.isEmpty(SPHelper.getToken(LaunchActivity.this))) {
                    Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Writing "private" is what makes onCreate skip the panel and forward immediately
                // on later launches.
                SPHelper.putBoolean(LaunchActivity.this, "private", true);
                SPHelper.putBoolean(LaunchActivity.this, "QcApp", true);
                LaunchActivity.this.finish();
            }
        });

        // This is the returning-user path: it applies the same token rule as the agree button, and
        // finish removes this screen so Back does not return to it.
        if (SPHelper.getBoolean(LaunchActivity.this, "private")) {
            ll_info.setVisibility(View.GONE);
            if (EmptyUtils.isEmpty(SPHelper.getToken(LaunchActivity.this))) {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                finish();
            } else {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                finish();
            }
        } else {
            ll_info.setVisibility(View.VISIBLE);
        }
    }
}
