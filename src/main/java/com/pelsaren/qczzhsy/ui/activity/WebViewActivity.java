/*
 * Displays a titled block of HTML text in a TextView. The text is either passed in directly as the
 * str_content extra or fetched through WebViewPresenter by the numeric int_id extra. With inline
 * content no presenter is created and the text is rendered at once. Otherwise the presenter
 * reports back through getHtmlDataSuccess or getHtmlDataFail.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.HtmlData;
import com.pelsaren.qczzhsy.model.UploadImageData;
import com.pelsaren.qczzhsy.network.contract.WebViewContract;
import com.pelsaren.qczzhsy.network.presenter.WebViewPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

public class WebViewActivity extends BaseMvpActivity<WebViewPresenter> implements WebViewContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("str_title");
        String content = getIntent().getStringExtra("str_content");
        // A missing int_id becomes 0, which is still requested as "0" when no content is given.
        int id = getIntent().getIntExtra("int_id", 0);
        // Without a title extra, the bar keeps the text its layout gives it.
        if (!TextUtils.isEmpty(title)) {
            tvActionBarTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            mPresenter = new WebViewPresenter();
            mPresenter.attachView(this);
            mPresenter.getHtmlData(id + "");
        } else {
            // From API 24 the compact mode flag is passed, and older releases use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(content));
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String msg) {

    }

    @OnClick(R.id.rl_action_bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void getHtmlDataSuccess(HtmlData data) {
        // A null response, null info or empty content leaves the text unchanged and shows nothing.
        // Only getHtmlDataFail shows a toast.
        if (data != null && data.getInfo() != null && !TextUtils.isEmpty(data.getInfo().getContent())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(data.getInfo().getContent(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvContent.setText(Html.fromHtml(data.getInfo().getContent()));
            }
        }
    }

    @Override
    public void getHtmlDataFail(String msg) {
        showToast(msg);
    }

    @Override
    public void uploadImageSuccess(BaseData<UploadImageData> data) {

    }

    @Override
    public void uploadImageFail(String msg) {

    }
}
