/*
 * Evaluates an order the server has marked collected, once from the orders tab with stars and text
 * and once without stars, and reads the order's status back from the server to tell whether the
 * evaluation was stored.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.network.NetworkApi;

import org.junit.Test;

public class EvaluateActivityTest extends JobTest {

    /**
     * Asks the API for the order detail with the stored token and blocks for the first response,
     * so the check does not depend on what any screen shows.
     */
    private static int status(String num) {
        return NetworkApi.getInstance().getApi().getOrderDetail(SPHelper.getToken(app()), num, 0, 0)
                .blockingFirst().getData().getStatus();
    }

    @Test
    public void starsAndTextEvaluateACollectedOrder() {
        loggedIn("13400000011");
        String num = order("13400000011", "1001");
        server.collectOrder(num);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_order);
        // Clicking tv_three_3 in the first row must start EvaluateActivity, and that very intent
        // then starts the screen.
        clickRow(orders(main, 3, 1), 0, R.id.tv_three_3);
        EvaluateActivity activity = start(EvaluateActivity.class, assertStarted(main, EvaluateActivity.class));
        View stars = activity.findViewById(R.id.rating_bar);
        // A single ACTION_UP at 70% of the bar's width sets the rating through the bar's own touch
        // handling.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        type(activity, R.id.et, "回收很及时");
        click(activity, R.id.tv_confirm);
        waitForToast("评价成功");
        assertTrue(activity.isFinishing());
        // collectOrder leaves status 3; an accepted evaluation moves it to 4, while a refused one
        // keeps it at 3.
        assertEquals(4, status(num));
    }

    @Test
    public void noStarsIsRefused() {
        loggedIn("13400000012");
        String num = order("13400000012", "1001");
        server.collectOrder(num);
        // Started directly with the order number under str_orderNumber, skipping the orders tab.
        EvaluateActivity activity = start(EvaluateActivity.class,
                new Intent(app(), EvaluateActivity.class).putExtra("str_orderNumber", num));
        click(activity, R.id.tv_confirm);
        waitForToast("请选择评价星级");
        assertFalse(activity.isFinishing());
        assertEquals(3, status(num));
    }
}
