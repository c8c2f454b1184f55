/*
 * Shows a paged list of point records for a chosen date filter, under a summary of the point
 * balances. The first load asks for filter type 1, page 1. Pull-to-refresh resets to page 1,
 * load-more advances the page, and picking a filter from the date popup changes the type and
 * resets the page. Each reply updates the summary and the filter options, then replaces the rows
 * on page 1 or appends them on later pages. The last balance received is passed to the withdrawal
 * screen.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.DateTypeRvAdapter;
import com.pelsaren.qczzhsy.adapter.DotListRvAdapter;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.DotInfo;
import com.pelsaren.qczzhsy.network.contract.PointsDetailsListContract;
import com.pelsaren.qczzhsy.network.presenter.PointsDetailsListPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailsListActivity extends BaseMvpActivity<PointsDetailsListPresenter> implements PointsDetailsListContract.View {
    @BindView(R.id.tv_usable_number)
    TextView tvUsableNumber;
    @BindView(R.id.tv_today_number)
    TextView tvTodayNumber;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_used_number)
    TextView tvUsedNumber;
    @BindView(R.id.tv_green_value)
    TextView tvGreenValue;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * beanList and dateTypeList are edited in place because the adapters hold these same lists.
     * After each change the list adapter is told with notifyDataSetChanged.
     */
    private DotListRvAdapter adapter;
    private List<DotInfo.SearchListBean> dateTypeList = new ArrayList<>();
    private List<DotInfo.ListBean> beanList = new ArrayList<>();
    /**
     * page is 1-based. isFirst lets only the first reply set the date label, so later replies keep
     * the user's choice.
     */
    private int page = 1;
    private int type = 1;
    private boolean isFirst = true;
    /**
     * Stays 0.0 until the first successful reply.
     */
    private double balance;

    @Override
    public void initView() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failed request steps it back. For
                // example, if page 2 fails, page returns to 1 and the next load-more asks for 2
                // again.
                page++;
                mPresenter.getPointsDetails(type,page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success handler clear the old rows before adding
                // the new ones.
                page = 1;
                mPresenter.getPointsDetails(type,page);
            }
        });
        adapter = new DotListRvAdapter(beanList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter = new PointsDetailsListPresenter();
        mPresenter.attachView(this);
        mPresenter.getPointsDetails(type,page);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).flymeOSStatusBarFontColor(R.color.white).init();
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void getPointsDetailsSuccess(BaseData<DotInfo> data) {
        // Both indicators are stopped because the reply does not record whether a refresh or a
        // load-more asked for it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        DotInfo info = data.getData();
        if (info != null) {
            balance = data.getData().getFinance().getDot();
            // %.2f turns 12.5 into "12.50", using the device's default locale for the decimal
            // separator.
            tvUsableNumber.setText(String.format("%.2f", data.getData().getFinance().getDot()));
            tvTodayNumber.setText(String.format("%.2f", data.getData().getToday_dot()));
            tvTotalNumber.setText(String.format("%.2f",data.getData().getHistory_dot()));
            tvUsedNumber.setText(String.format("%.2f",data.getData().getPut_dot()));
            // The green value is shown as received, without two-decimal formatting.
            tvGreenValue.setText(data.getData().getGreed_dot() + "绿色值");


            // The filter options are replaced only when a non-empty list arrives, so an empty or
            // missing list keeps the previous options.
            if (info.getSearch_list() != null && info.getSearch_list().size() > 0) {
                dateTypeList.clear();
                dateTypeList.addAll(info.getSearch_list());
                if (isFirst) {
                    tvDate.setText(dateTypeList.get(0).getName());
                    isFirst = false;
                }
            }

            // On page 1 the old rows are cleared, so a refresh or a filter change replaces the
            // list rather than adding to it.
            if (page == 1) {
                beanList.clear();
            }
            if (info.getList() != null) {
                if (info.getList().size() > 0) {
                    beanList.addAll(data.getData().getList());
                }
                // Fewer than 10 rows is taken as the last page. With 7 rows, load-more stops. With
                // exactly 10, it stays on, and the next page is requested.
                if (info.getList().size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // Runs even when the list is null, so rows cleared on page 1 disappear from the
            // screen.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getPointsDetailsFail(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_points_details_list;
    }

    @OnClick({R.id.rl_action_bar_back, R.id.ll_date, R.id.tv_green_value,R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_date:
                showPopup(llDate);
                break;
            case R.id.tv_green_value:
                gotoActivity(EnvironmentProtectionActivity.class);
                break;
            case R.id.tv_withdraw:
                Intent intent = new Intent(this, WithdrawalActivity.class);
                // The receiving screen must read the double under the same "dou_balance" key.
                intent.putExtra("dou_balance",balance);
                startActivity(intent);
                break;
        }
    }

    /**
     * The popup shows the filter options from the last reply. If none have arrived yet, it opens
     * empty.
     */
    private void showPopup(View view) {
        View v = View.inflate(this, R.layout.popup_choose_date_type, null);
        final PopupWindow popWindow = new PopupWindow(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), 100);
        popWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
        RecyclerView rv = v.findViewById(R.id.rv);

        DateTypeRvAdapter adapter = new DateTypeRvAdapter(dateTypeList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvDate.setText(dateTypeList.get(position).getName());
                // The chosen option's id becomes the type for every later request, including
                // refreshes and load-more.
                type = dateTypeList.get(position).getId();
                page = 1;
                mPresenter.getPointsDetails(type,page);
                popWindow.dismiss();
            }
        });
        rv.setAdapter(adapter);
        popWindow.showAsDropDown(view, 0, 0);
    }
}
