/*
 * Displays one article entirely from the launching intent. initView fills the title, source and
 * date from the extras and renders the html extra in the WebView, while initData only attaches a
 * NewsDetailPresenter. No request is issued from here, so the success callback stays empty and
 * only a failure message would reach the user as a toast.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.contract.NewsDetailContract;
import com.pelsaren.qczzhsy.network.presenter.NewsDetailPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

/**
 * Shows an article handed over in the extras "title", "from", "date" and "html".
 */
public class NewsDetailActivity extends BaseMvpActivity<NewsDetailPresenter> implements NewsDetailContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("详情");
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvFrom.setText(getIntent().getStringExtra("from"));
        tvDate.setText(getIntent().getStringExtra("date"));
        String html = getIntent().getStringExtra("html");
        // An absent or empty html extra leaves the WebView blank instead of loading an empty
        // document.
        if (!TextUtils.isEmpty(html)) {
            // With a null base URL the markup is loaded as inline text/html in UTF-8, not fetched
            // from any address.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void initData() {
        mPresenter = new NewsDetailPresenter();
        mPresenter.attachView(this);
    }

    @OnClick(R.id.rl_action_bar_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void getNewsDetailSuccess(BaseData baseData) {

    }

    @Override
    public void getNewsDetailFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(String msg) {

    }
}
