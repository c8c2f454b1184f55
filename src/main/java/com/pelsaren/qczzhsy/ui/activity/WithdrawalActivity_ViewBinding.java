/*
 * Wires the views of a WithdrawalActivity to its fields and click handler. The constructor looks
 * up each required view under a source view, stores the views the activity needs in its fields,
 * and gives eight views a debounced click listener that forwards to target.onViewClicked. Every
 * view given a listener is also kept in a field here, because unbind needs it to remove that
 * listener. unbind works once: it clears the target's view fields and detaches and forgets the
 * listeners, and a second call throws.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaren.qczzhsy.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; unbind sets it to null and treats null as "already
     * cleared".
     */
    private WithdrawalActivity target;

    /**
     * These eight fields hold each view that got a click listener, whether or not the activity
     * also keeps it. Without them unbind could not reach the five views that have no field on the
     * target.
     */
    private View view7f090239;
    private View view7f09023d;
    private View view7f0900f3;
    private View view7f0901ab;
    private View view7f09011a;
    private View view7f090147;
    private View view7f090243;
    private View view7f090248;

    @UiThread
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window. The
        // content view therefore has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes this throw an exception whose message
        // includes the quoted field description, instead of leaving the field null.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
        // The view is fetched once as a plain View because it is used twice: cast for the
        // activity's field, and kept uncast for the listener.
        view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal' and method 'onViewClicked'");
        target.tvAllWithdrawal = Utils.castView(view, R.id.tv_all_withdrawal, "field 'tvAllWithdrawal'", TextView.class);
        view7f090239 = view;
        // The debouncing listener turns taps that follow each other too quickly into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can tell the sources apart by id.
                target.onViewClicked(p0);
            }
        });
        target.ivCheckAliPay = Utils.findRequiredViewAsType(source, R.id.iv_check_ali_pay, "field 'ivCheckAliPay'", ImageView.class);
        target.ivCheckWeChat = Utils.findRequiredViewAsType(source, R.id.iv_check_we_chat, "field 'ivCheckWeChat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_card, "field 'tvBankCard' and method 'onViewClicked'");
        target.tvBankCard = Utils.castView(view, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        view7f09023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_check_bank_card, "field 'ivCheckBankCard' and method 'onViewClicked'");
        target.ivCheckBankCard = Utils.castView(view, R.id.iv_check_bank_card, "field 'ivCheckBankCard'", ImageView.class);
        view7f0900f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views only get a listener; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.rl_action_bar_back, "method 'onViewClicked'");
        view7f0901ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onViewClicked'");
        view7f09011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_we_chat, "method 'onViewClicked'");
        view7f090147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f090243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
        view7f090248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalActivity target = this.target;
        // Makes a second unbind fail loudly rather than calling setOnClickListener on the fields
        // below, which are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the teardown, so any later call is caught by the check above.
        this.target = null;

        target.tvActionBarTitle = null;
        target.etMoney = null;
        target.tvTotalIntegral = null;
        target.tvAllWithdrawal = null;
        target.ivCheckAliPay = null;
        target.ivCheckWeChat = null;
        target.tvBankCard = null;
        target.ivCheckBankCard = null;

        // Removing each listener also drops the anonymous listener objects, which hold a reference
        // to the target.
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
        view7f09023d.setOnClickListener(null);
        view7f09023d = null;
        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
        view7f090147.setOnClickListener(null);
        view7f090147 = null;
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
    }
}
