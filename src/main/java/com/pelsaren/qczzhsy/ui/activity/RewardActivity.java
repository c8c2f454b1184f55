/*
 * Pays a tip for one order. initData reads the order number and asks the presenter for the balance
 * and bound cards, and getBalanceInfoSuccess shows the points balance and preselects the first
 * card. The pay rows only change payType and redraw the check marks; the card row also opens a
 * chooser that sets checkedPositionOfBank. Confirm validates the amount, then either fetches
 * WeChat payment parameters, which getWeChatPayInfoSuccess hands to the shared API in QcApp, or
 * posts the tip directly for points, Alipay or card, and a direct success closes the screen.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.BankCardOfPopRvAdapter;
import com.pelsaren.qczzhsy.model.BalanceAndBankData;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.DotData;
import com.pelsaren.qczzhsy.model.WeChatPayData;
import com.pelsaren.qczzhsy.network.contract.RewardContract;
import com.pelsaren.qczzhsy.network.presenter.RewardPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip for an order (extra "str_orderNum") by points, Alipay, WeChat or a bound card. Views and
 * clicks are bound by the committed RewardActivity_ViewBinding, so fields stay non-private.
 */
public class RewardActivity extends BaseMvpActivity<RewardPresenter> implements RewardContract.View {

    TextView tvActionBarTitle;
    EditText etMoney;
    TextView tvTotalIntegral;
    ImageView ivCheckIntegral;
    ImageView ivCheckAliPay;
    ImageView ivCheckWeChat;
    TextView tvBankCard;
    ImageView ivCheckBankCard;

    /**
     * Sent as pay_type: WeChat, Alipay and card as WithdrawalActivity numbers them, points 4.
     */
    private final int PAY_TYPE_weChat = 1;
    private final int PAY_TYPE_alPay = 2;
    private final int PAY_TYPE_bank = 3;
    private final int PAY_TYPE_integral = 4;
    /**
     * Points is preselected, and initView draws the check marks from this starting value.
     */
    private int payType = PAY_TYPE_integral;
    private String orderNum;
    /**
     * Refilled by getBalanceInfoSuccess only when the server returns at least one card; the
     * chooser popup's adapter shows this same list.
     */
    private List<DotData.CardListBean> cardBeanList = new ArrayList<>();
    /**
     * Index into cardBeanList. It is 0 until the user picks another card, which matches the first
     * card that getBalanceInfoSuccess labels.
     */
    private int checkedPositionOfBank = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("打赏");
        initCheckLayout();
    }

    @Override
    public void initData() {
        orderNum = getIntent().getStringExtra("str_orderNum");
        mPresenter = new RewardPresenter();
        mPresenter.attachView(this);
        // Only the order number is sent; the response fills the balance and the card list.
        mPresenter.getBalanceInfo(orderNum);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_integral:
                payType = PAY_TYPE_integral;
                initCheckLayout();
                break;
            case R.id.ll_ali_pay:
                payType = PAY_TYPE_alPay;
                initCheckLayout();
                break;
            case R.id.ll_we_chat:
                payType = PAY_TYPE_weChat;
                initCheckLayout();
                break;
            case R.id.ll_bank_card:
                // With no cards, payType is left unchanged, so the card method can't be selected
                // before one is bound.
                if (cardBeanList.size() > 0) {
                    payType = PAY_TYPE_bank;
                    initCheckLayout();
                    showBankCardListPopup();
                } else {
                    showToast("请先绑定银行卡");
                }
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    showToast("请输入打赏金额");
                    return;
                }
                // Parsed only to reject text that is not a number; the raw text, not the parsed
                // value, is sent, so 5.50 goes out as 5.50.
                try {
                    Float.parseFloat(etMoney.getText().toString());
                } catch (Exception e) {
                    showToast("请输入正确的打赏金额");
                    return;
                }
                if (payType == PAY_TYPE_weChat) {
                    // The last argument is empty for WeChat, and payType + "" sends the type as
                    // text, here 1.
                    mPresenter.getWeChatPayInfo(orderNum, payType + "", etMoney.getText().toString(), "");
                } else {
                    // The card id goes in the last field (openid), the only one left for it.
                    String cardId = "";
                    // The size check keeps the position from reading past the list, and every
                    // other pay type sends an empty cardId. Example: with two cards and position 1
                    // chosen, the second card's id is sent.
                    if (payType == PAY_TYPE_bank && cardBeanList.size() > checkedPositionOfBank) {
                        cardId = cardBeanList.get(checkedPositionOfBank).getId();
                    }
                    mPresenter.postReward(orderNum, payType + "", etMoney.getText().toString(), cardId);
                }
                break;
        }
    }

    private void initCheckLayout() {
        // Exactly one row shows the green check: the one equal to payType.
        ivCheckIntegral.setImageResource(payType == PAY_TYPE_integral ? R.drawable.ic_check_yes_green : R.drawable.ic_check_no);
        ivCheckAliPay.setImageResource(payType == PAY_TYPE_alPay ? R.drawable.ic_check_yes_green : R.drawable.ic_check_no);
        ivCheckWeChat.setImageResource(payType == PAY_TYPE_weChat ? R.drawable.ic_check_yes_green : R.drawable.ic_check_no);
        ivCheckBankCard.setImageResource(payType == PAY_TYPE_bank ? R.drawable.ic_check_yes_green : R.drawable.ic_check_no);
    }

    //显示选择银行卡弹出框
    private void showBankCardListPopup() {
        View view = View.inflate(this, R.layout.popup_choose_bank_card, null);
        // The focusable flag lets the back key close the popup, and setOutsideTouchable together
        // with a background lets an outside tap close it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        // A fresh popup and adapter are built on every open, both over the same cardBeanList.
        RecyclerView rv = view.findViewById(R.id.rv);
        BankCardOfPopRvAdapter adapter = new BankCardOfPopRvAdapter(cardBeanList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the label and position change here; payType was already set to card before
                // the popup opened.
                tvBankCard.setText(cardBeanList.get(position).getName() + "   " + cardBeanList.get(position).getNum());
                checkedPositionOfBank = position;
                pop.dismiss();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The anchor view only supplies the window, and Gravity.BOTTOM places the popup at the
        // bottom of the screen.
        pop.showAtLocation(tvTotalIntegral, Gravity.BOTTOM, 0, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getBalanceInfoSuccess(BalanceAndBankData data) {
        // Without finance data the balance text keeps whatever it showed before.
        if (data.getFinance() != null) {
            tvTotalIntegral.setText(data.getFinance().getDot());
        }
        // With no cards returned, the old list and label are kept and the card row keeps refusing
        // with a toast.
        if (data.getCard_list() != null && data.getCard_list().size() > 0) {
            cardBeanList.clear();
            cardBeanList.addAll(data.getCard_list());
            tvBankCard.setText(cardBeanList.get(0).getName() + "   " + cardBeanList.get(0).getNum());
        }
    }

    @Override
    public void getBalanceInfoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void postRewardSuccess(BaseData data) {
        // Shows the server's info text and closes the screen.
        showToast(data.getInfo());
        finish();
    }

    @Override
    public void postRewardFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getWeChatPayInfoSuccess(WeChatPayData data) {
        // Each field of the server's prepay answer is copied into the SDK's PayReq unchanged,
        // since the server-computed sign covers these values.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // The payment outcome is reported by the SDK outside this class, not through any callback
        // here.
        QcApp.api.sendReq(req);
    }

    @Override
    public void getWeChatPayInfoFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(String msg) {

    }
}
