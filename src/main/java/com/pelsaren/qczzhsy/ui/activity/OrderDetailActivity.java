/*
 * Shows one order and lets the user act on it. initData reads the order number from the
 * str_orderNum extra and attaches the presenter, and onResume requests the details each time the
 * screen comes back. getOrderDetailDataSuccess fills the text views, keeps the phone number for
 * the call button, toggles the action buttons by status and refreshes the goods list. Cancelling
 * goes through the presenter and closes the screen on success, while tip and evaluation open
 * RewardActivity and EvaluateActivity, each handed the order number under its own extra key.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.OrderDetailGoodsRvAdapter;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.OrderDetailData;
import com.pelsaren.qczzhsy.network.contract.OrderDetailContract;
import com.pelsaren.qczzhsy.network.presenter.OrderDetailPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.utils.CallUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One order (extra "str_orderNum") with the actions its status allows, as the order list offers
 * them.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;

    /**
     * Read once in initData and reused for every load, cancel, tip and evaluation request.
     */
    private String orderNum;
    /**
     * Filled from the last successful load and null until then, so a tap on call before data
     * arrives shows the no-phone toast.
     */
    private String tel;
    private OrderDetailGoodsRvAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private List<OrderDetailData.GoodsListBean> goodsList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("订单详情");
        adapter = new OrderDetailGoodsRvAdapter(goodsList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // A missing extra leaves orderNum null, which is passed on to every request as it is.
        orderNum = getIntent().getStringExtra("str_orderNum");
        mPresenter = new OrderDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so the status is current after a tip or an evaluation. No
        // position is known here, so 0, 0 is sent.
        mPresenter.getOrderDetailData(SPHelper.getToken(this), orderNum, 0, 0);
    }

    @OnClick({R.id.rl_action_bar_back, R.id.tv_cancel, R.id.tv_call, R.id.tv_reward, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.tv_cancel:
                // The screen stays open until cancelOrderSuccess finishes it; a failure only shows
                // the message.
                mPresenter.cancelOrder(SPHelper.getToken(this), orderNum);
                break;
            case R.id.tv_call:
                // tel is null before the first load and may be empty when the order has no number;
                // both show the toast.
                if (TextUtils.isEmpty(tel)) {
                    showToast("暂无电话");
                } else {
                    CallUtil.dialPhone(this, tel);
                }
                break;
            case R.id.tv_reward:
                Intent intent = new Intent(this, RewardActivity.class);
                // The key str_orderNum matches what RewardActivity.initData reads.
                intent.putExtra("str_orderNum", orderNum);
                startActivity(intent);
                break;
            case R.id.tv_evaluate:
                Intent evaluateIntent = new Intent(this, EvaluateActivity.class);
                // This is a different key from the tip screen's; it has to stay in step with what
                // EvaluateActivity reads.
                evaluateIntent.putExtra("str_orderNumber", orderNum);
                startActivity(evaluateIntent);
                break;
        }
    }

    @Override
    public void getOrderDetailDataSuccess(OrderDetailData data) {
        // A null result leaves the previous contents and buttons as they were.
        if (data == null) {
            return;
        }
        tel = data.getTel();
        tvOrderNumber.setText(data.getOrdernum());
        tvTitle.setText(data.getLinkman());
        tvAddress.setText(data.getAddress());
        tvTime.setText(data.getAppointment_time());
        tvTotalNumber.setText(data.getTotal());
        // Buttons per status as in OrderListRvAdapter: 1 and 2 cancel and call the store or rider,
        // 3 call, tip and evaluate, any other (completed) tip only.
        int status = data.getStatus();
        // Example: status 2 shows 待回收 with cancel and call visible, the call button labelled 联系骑手,
        // and tip and evaluate hidden. Status 4 shows 已完成 with only tip visible. Any other value,
        // including 0, falls through to 已完成 the same way.
        tvStatus.setText(status == 1 ? "待投递" : status == 2 ? "待回收" : status == 3 ? "待评价" : "已完成");
        tvCancel.setVisibility(status == 1 || status == 2 ? View.VISIBLE : View.GONE);
        tvCall.setVisibility(status >= 1 && status <= 3 ? View.VISIBLE : View.GONE);
        // Only status 1 gets the store label; the text is set even when the button is hidden.
        tvCall.setText(status == 1 ? "联系门店" : "联系骑手");
        tvReward.setVisibility(status == 1 || status == 2 ? View.GONE : View.VISIBLE);
        tvEvaluate.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        // Cleared first so a reload from onResume replaces the goods instead of appending them; a
        // null goods list leaves the list empty.
        goodsList.clear();
        if (data.getGoods_list() != null) {
            goodsList.addAll(data.getGoods_list());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderDetailDataFail(String msg) {
        showToast(msg);
    }

    @Override
    public void cancelOrderSuccess(BaseData baseData) {
        // Shows the server's info text and closes the screen only after the server confirmed the
        // cancel.
        showToast(baseData.getInfo());
        finish();
    }

    @Override
    public void cancelOrderFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(String msg) {

    }
}
