/*
 * Shows a feedback form with a text field and a phone-number field. It extends AppCompatActivity
 * directly and binds its views itself in onCreate, while the back bar closes the screen.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;

public class FeedbackActivity extends AppCompatActivity {
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Has to follow setContentView, because binding looks up ids in the layout just set. Until
        // then tvActionBarTitle is null.
        ButterKnife.bind(this);
        tvActionBarTitle.setText("意见反馈");
    }

    @OnClick({R.id.rl_action_bar_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_confirm:
                break;
        }
    }
}
