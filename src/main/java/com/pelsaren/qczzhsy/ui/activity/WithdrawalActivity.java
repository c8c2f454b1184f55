/*
 * Runs a withdrawal form: the user picks PAY_TYPE_weChat, PAY_TYPE_alPay or a bound bank card,
 * enters an amount and submits it through WithdrawalPresenter. Each onResume asks the presenter
 * for the balance and card list. getDotSuccess fills the total and replaces the cards, which the
 * bank row and its popup picker read. payType and checkedPositionOfBank carry the selection
 * between clicks, and initCheckLayout redraws the three check icons from payType. The confirm
 * branch validates the amount before calling putDot, and a successful putDot closes the screen.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.adapter.BankCardOfPopRvAdapter;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.model.DotData;
import com.pelsaren.qczzhsy.network.contract.WithdrawalContract;
import com.pelsaren.qczzhsy.network.presenter.WithdrawalPresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalActivity extends BaseMvpActivity<WithdrawalPresenter> implements WithdrawalContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.iv_check_we_chat)
    ImageView ivCheckWeChat;
    @BindView(R.id.iv_check_ali_pay)
    ImageView ivCheckAliPay;
    @BindView(R.id.iv_check_bank_card)
    ImageView ivCheckBankCard;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_all_withdrawal)
    TextView tvAllWithdrawal;


    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;

    /**
     * These three codes are sent to putDot unchanged. payType starts on PAY_TYPE_weChat, which
     * initView draws as checked.
     */
    private final int PAY_TYPE_weChat = 1;
    private final int PAY_TYPE_alPay = 2;
    private final int PAY_TYPE_bank = 3;
    private int payType = PAY_TYPE_weChat;
    /**
     * Holds the last non-empty card list from getDotSuccess. The same list is handed to the popup
     * adapter, and while it is empty the bank type cannot be chosen.
     */
    private List<DotData.CardListBean> cardBeanList = new ArrayList<>();
    /**
     * Index into cardBeanList of the chosen card. It is reset to 0 on each reload and changed
     * otherwise only by the popup.
     */
    private int checkedPositionOfBank = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView() {
        tvActionBarTitle.setText("提现");
        // Underlines through the paint flags. setFlags replaces any flags the paint already had.
        tvAllWithdrawal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initCheckLayout();
    }

    @Override
    public void initData() {
        // The presenter exists only after initData, which must run before the first onResume
        // because onResume calls getDot on it.
        mPresenter = new WithdrawalPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the balance and cards, for example after returning
        // from another screen.
        mPresenter.getDot();
    }

    @OnClick({R.id.rl_action_bar_back, R.id.ll_we_chat, R.id.ll_ali_pay, R.id.tv_bank_card, R.id.iv_check_bank_card, R.id.tv_all_withdrawal, R.id.tv_detail, R.id.tv_confirm})
    @SuppressLint("DefaultLocale")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.ll_we_chat:
                if (payType != PAY_TYPE_weChat) {
                    payType = PAY_TYPE_weChat;
                    initCheckLayout();
                }
                break;
            case R.id.ll_ali_pay:
                if (payType != PAY_TYPE_alPay) {
                    payType = PAY_TYPE_alPay;
                    initCheckLayout();
                }
                break;
            case R.id.tv_bank_card:
                // Tapping the card text opens the picker, while tapping its check icon selects the
                // bank type. Both need at least one loaded card.
                if (cardBeanList.size() > 0) {
                    showBankCardListPopup();
                } else {
                    showToast("请先绑定银行卡");
                }
                break;
            case R.id.iv_check_bank_card:
                if (cardBeanList.size() > 0) {
                    payType = PAY_TYPE_bank;
                    initCheckLayout();
                } else {
                    showToast("请先绑定银行卡");
                }
                break;
            case R.id.tv_all_withdrawal:
                // Copies the shown total text verbatim, so the amount field holds whatever
                // getDotSuccess last wrote.
                etMoney.setText(tvTotalIntegral.getText().toString());
                break;
            case R.id.tv_detail:
                gotoActivity(WithdrawalDetailsListActivity.class);
                break;
            case R.id.tv_confirm:
                String cardId = "";
                // Empty text is rejected first. Text that Float.parseFloat cannot read, such as
                // "abc", returns early with a toast. "12.5" passes and is sent as the original
                // string, not as the parsed number.
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    showToast("请输入提现金额");
                } else {
                    try {
                        Float.parseFloat(etMoney.getText().toString());
                    } catch (Exception e) {
                        showToast("请输入正确的提现金额");
                        return;
                    }
                    // A card id is attached only for the bank type, and only when the index is
                    // inside the list. For example, payType 3 with index 1 and two cards sends the
                    // second card's id, while the other types send "".
                    if (payType == PAY_TYPE_bank && cardBeanList.size() > checkedPositionOfBank) {
                        cardId = cardBeanList.get(checkedPositionOfBank).getId();
                    }
                    mPresenter.putDot(payType, etMoney.getText().toString(), cardId);
                }
                break;
        }
    }

    private void initCheckLayout() {
        // Exactly one icon turns green for each known type, and an unknown payType leaves the
        // icons as they were.
        switch (payType) {
            case PAY_TYPE_bank:
                ivCheckWeChat.setImageResource(R.drawable.ic_check_no);
                ivCheckAliPay.setImageResource(R.drawable.ic_check_no);
                ivCheckBankCard.setImageResource(R.drawable.ic_check_yes_green);
                break;
            case PAY_TYPE_weChat:
                ivCheckWeChat.setImageResource(R.drawable.ic_check_yes_green);
                ivCheckAliPay.setImageResource(R.drawable.ic_check_no);
                ivCheckBankCard.setImageResource(R.drawable.ic_check_no);
                break;
            case PAY_TYPE_alPay:
                ivCheckWeChat.setImageResource(R.drawable.ic_check_no);
                ivCheckAliPay.setImageResource(R.drawable.ic_check_yes_green);
                ivCheckBankCard.setImageResource(R.drawable.ic_check_no);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getDotSuccess(DotData data) {
        if (data.getFinance() != null) {
            //个人财务信息
            tvTotalIntegral.setText(data.getFinance().getDot());
        }
        // A null or empty card list keeps the previous cards and selection.
        if (data.getCard_list() != null && data.getCard_list().size() > 0) {
            cardBeanList.clear();
            cardBeanList.addAll(data.getCard_list());
            // Always shows and selects the first card after a reload, as "name   number" with three
            // spaces.
            checkedPositionOfBank = 0;
            tvBankCard.setText(cardBeanList.get(0).getName() + "   " + cardBeanList.get(0).getNum());
        }
    }

    @Override
    public void getDotFail(String msg) {
        showToast(msg);
    }

    @Override
    public void putDotSuccess(BaseData data) {
        // The form closes on success, so another withdrawal needs a new visit to this screen.
        showToast(data.getInfo());
        finish();
    }

    @Override
    public void putDotFail(String msg) {
        showToast(msg);
    }

    //显示选择银行卡弹出框
    private void showBankCardListPopup() {
        View view = View.inflate(this, R.layout.popup_choose_bank_card, null);
        // The true argument makes the popup focusable, and with outside touches enabled a tap
        // outside the popup closes it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        RecyclerView rv = view.findViewById(R.id.rv);

        BankCardOfPopRvAdapter adapter = new BankCardOfPopRvAdapter(cardBeanList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Picking the current card only closes the popup. A different row updates the
                // label and the index, and every tap dismisses the popup.
                if (checkedPositionOfBank != position) {
                    tvBankCard.setText(cardBeanList.get(position).getName() + "   " + cardBeanList.get(position).getNum());
                    checkedPositionOfBank = position;
                }
                pop.dismiss();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Anchored to tvTotalIntegral only to reach its window. Gravity.BOTTOM with zero offsets
        // places the full-width list at the bottom of the screen.
        pop.showAtLocation(tvTotalIntegral, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onError(String msg) {

    }
}
