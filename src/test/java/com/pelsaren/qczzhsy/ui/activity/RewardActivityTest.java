/*
 * Tips a collector for a collected order, paid with points or through WeChat. showing starts
 * RewardActivity and waits until the loaded balance reads as expected, and reopening with the same
 * intent reads the balance after a tip. The WeChat case swaps QcApp.api for a proxy that records
 * requests, and restores it in finally.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class RewardActivityTest extends JobTest {

    /**
     * The balance loads asynchronously, so the text is waited for rather than read at once.
     */
    private static RewardActivity showing(Intent intent, String balance) {
        RewardActivity activity = start(RewardActivity.class, intent);
        TextView integral = activity.findViewById(R.id.tv_total_integral);
        waitFor(() -> balance.equals(integral.getText().toString()));
        return activity;
    }

    @Test
    public void tipByPointsLowersTheBalanceButNotBelowZero() {
        loggedIn("13400000021");
        String num = order("13400000021", "1001");
        server.collectOrder(num);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_order);
        // tv_three_2 on the first order row opens the tip screen.
        clickRow(orders(main, 3, 1), 0, R.id.tv_three_2);
        Intent intent = assertStarted(main, RewardActivity.class);
        RewardActivity activity = showing(intent, "16.00");
        // 20 exceeds the balance of 16 and is refused; 5 is accepted.
        type(activity, R.id.et_money, "20");
        click(activity, R.id.tv_confirm);
        waitForToast("积分不足");
        type(activity, R.id.et_money, "5");
        click(activity, R.id.tv_confirm);
        waitForToast("打赏成功");
        assertTrue(activity.isFinishing());
        // The same order's screen now shows 16 - 5 = 11.00.
        showing(intent, "11.00");
    }

    @Test
    public void tipByWeChatSendsThePayRequest() {
        loggedIn("13400000022");
        String num = order("13400000022", "1001");
        server.collectOrder(num);
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI wx = QcApp.api;
        // Every call on the proxy returns a Boolean: true for sendReq, after recording the
        // request, and false for anything else.
        QcApp.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((BaseReq) args[0]));
        try {
            RewardActivity activity = showing(new Intent(app(), RewardActivity.class).putExtra("str_orderNum", num), "16.00");
            click(activity, R.id.ll_we_chat);
            type(activity, R.id.et_money, "5");
            click(activity, R.id.tv_confirm);
            waitFor(() -> sent.size() == 1);
        } finally {
            QcApp.api = wx;
        }
        PayReq req = (PayReq) sent.get(0);
        // The prepay id starts with "wx" followed by the order number, so the pay request was
        // built for this order.
        assertTrue(req.prepayId.startsWith("wx" + num));
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals(32, req.sign.length());
    }
}
