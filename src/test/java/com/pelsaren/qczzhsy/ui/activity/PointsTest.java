/*
 * Drives the points, green-record and withdrawal screens through Robolectric against the test
 * server. A test logs a phone in, has the server credit points, collect orders or take API calls
 * for it, then starts a screen and waits on its lists, popups and toasts. Lists are read through
 * rows, which returns only once the latest dialog has closed, the adapter holds the expected count
 * and rows are laid out, so no assertion runs on a half-loaded page. Popups are read as the
 * application's latest popup window, so pick must come right after the click that opened one.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.network.NetworkApi;
import com.pelsaren.qczzhsy.network.NetworkApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Native graphics: as on a device, decoding the popups' missing background resource gives no bitmap. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsTest extends JobTest {

    /**
     * Casts without checking, so id must name a TextView in the activity's layout or the test ends
     * with a ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list once it shows rows rows and its requests have been answered. */
    private static RecyclerView rows(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        // All three checks are needed: the dialog check keeps a request still running from
        // changing the page after the return, the count check matches the requested page, and the
        // child count makes sure rows are bound. getLatestDialog must not be null here, so the
        // screen must already have shown a dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && rv.getAdapter().getItemCount() == rows
                && rv.getChildCount() > 0);
        return rv;
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a row on screen.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Picks the row at position of the popup just shown. */
    private static void pick(int position) {
        // The latest popup of the whole application is taken, so an older popup would be used if
        // no new one opened since.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv);
        // Rows bind after the popup shows, so the click waits for them.
        waitFor(() -> rv.getChildCount() > 0);
        clickRow(rv, position, 0);
        // Choosing a row must close the popup.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void pointsShowBalanceHistoryAndLeadOn() {
        loggedIn("13500000001");
        // A credit of 30 gives one history row and a balance shown to two decimals, 30.00, with
        // the date filter at its default.
        server.creditPoints("13500000001", 30);
        PointsDetailsListActivity a = start(PointsDetailsListActivity.class);
        RecyclerView rv = rows(a, R.id.rv, 1);
        assertEquals("30.00", text(a, R.id.tv_usable_number));
        assertEquals("+30.00", rowText(rv, 0, R.id.tv_number));
        assertEquals("全部", text(a, R.id.tv_date));

        click(a, R.id.ll_date);
        // Row 1 of the date popup sets the one-week filter; the list reloads and still holds the
        // single credit.
        pick(1);
        rv = rows(a, R.id.rv, 1);
        assertEquals("近一周", text(a, R.id.tv_date));

        // nextStarted takes the started intent off the queue, so each click is checked against its
        // own screen.
        click(a, R.id.tv_withdraw);
        assertEquals(WithdrawalActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.tv_green_value);
        assertEquals(EnvironmentProtectionActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void environmentLogListsCollectedOrders() {
        loggedIn("13500000002");
        server.collectOrder(order("13500000002", "1001"));
        EnvironmentProtectionActivity a = start(EnvironmentProtectionActivity.class);
        RecyclerView rv = rows(a, R.id.recyclerView, 1);
        assertEquals("2", rowText(rv, 0, R.id.tv_number));
    }

    @Test
    public void aFailedLoadMoreOfPointsOrGreenRecordsIsAskedForAgain() {
        loggedIn("13500000006");
        // Eleven collected orders are one more than the first page of 10, so the second page must
        // hold exactly one row.
        for (int i = 0; i < 11; i++) {
            server.collectOrder(order("13500000006", "1001"));
        }
        PointsDetailsListActivity points = start(PointsDetailsListActivity.class);
        RecyclerView rv = rows(points, R.id.rv, 10);
        // After the first load-more on this path fails, a second pull-up must still bring the
        // eleventh row.
        pullUpOnADroppedLine(rv, "Api/User/dot_info");
        pullUp(rv);
        rows(points, R.id.rv, 11);

        // The green log gets the same check on its own path.
        EnvironmentProtectionActivity green = start(EnvironmentProtectionActivity.class);
        RecyclerView log = rows(green, R.id.recyclerView, 10);
        pullUpOnADroppedLine(log, "Api/User/greed_log");
        pullUp(log);
        rows(green, R.id.recyclerView, 11);
    }

    @Test
    public void withdrawToTheCardChosenInThePopupAfterComingBackFromTheRecords() {
        loggedIn("13500000003");
        server.creditPoints("13500000003", 50);
        NetworkApiService api = NetworkApi.getInstance().getApi();
        api.addBankCard("6222020000000001", "张三", "13500000003").blockingFirst();
        api.addBankCard("6217000000000002", "张三", "13500000003").blockingFirst();
        // A controller is kept so the same screen can later be paused, stopped and restarted.
        ActivityController<WithdrawalActivity> screen = Robolectric.buildActivity(WithdrawalActivity.class).setup();
        WithdrawalActivity a = screen.get();
        waitFor(() -> text(a, R.id.tv_total_integral).equals("50.00"));
        // The first bound card is preselected.
        assertEquals("工商银行   6222020000000001", text(a, R.id.tv_bank_card));

        click(a, R.id.tv_bank_card);
        pick(1);
        assertEquals("建设银行   6217000000000002", text(a, R.id.tv_bank_card));
        click(a, R.id.tv_detail);
        assertEquals(WithdrawalDetailsListActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Coming back from the records runs the full lifecycle; afterwards the card shown returns
        // to the first one, so the popup choice has to be made again.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> text(a, R.id.tv_bank_card).equals("工商银行   6222020000000001"));
        click(a, R.id.tv_bank_card);
        pick(1);
        assertEquals("建设银行   6217000000000002", text(a, R.id.tv_bank_card));
        // Selects the card as the target; with no card bound the same click gives the bind-card
        // toast in the next test.
        click(a, R.id.iv_check_bank_card);
        type(a, R.id.et_money, "20");
        click(a, R.id.tv_confirm);
        waitForToast("提现申请已提交");
        assertTrue(a.isFinishing());

        WithdrawalActivity again = start(WithdrawalActivity.class);
        // The balance is now 50 - 20 = 30.00.
        waitFor(() -> text(again, R.id.tv_total_integral).equals("30.00"));
        RecyclerView rv = rows(start(WithdrawalDetailsListActivity.class), R.id.rv, 1);
        assertEquals("-20.00", rowText(rv, 0, R.id.tv_number));
        // The record title ends with the chosen card's last four digits, so the popup choice, not
        // the default card, was sent.
        assertEquals("提现到建设银行(尾号0002)", rowText(rv, 0, R.id.tv_title));
    }

    @Test
    public void withdrawalNeedsAnAmountWithinTheBalanceAndABoundAccount() {
        loggedIn("13500000004");
        server.creditPoints("13500000004", 10);
        WithdrawalActivity a = start(WithdrawalActivity.class);
        waitFor(() -> text(a, R.id.tv_total_integral).equals("10.00"));
        // The checks come in this order: empty amount, no card bound, amount over balance, then
        // missing WeChat binding.
        click(a, R.id.tv_confirm);
        waitForToast("请输入提现金额");
        click(a, R.id.iv_check_bank_card);
        waitForToast("请先绑定银行卡");

        // 10.5 exceeds the balance of 10 and is refused.
        type(a, R.id.et_money, "10.5");
        click(a, R.id.tv_confirm);
        waitForToast("可提现积分不足");
        // Fills the amount with the whole balance, which passes the amount check.
        click(a, R.id.tv_all_withdrawal);
        click(a, R.id.tv_confirm);
        waitForToast("请先绑定微信");
        // A refused request leaves the screen open.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void withdrawalRecordsPageFilterAndEnd() {
        loggedIn("13500000005");
        server.creditPoints("13500000005", 100);
        NetworkApiService api = NetworkApi.getInstance().getApi();
        // Binds an account with bindingAli so withdrawals can be recorded.
        api.bindingAli("13500000005", null).blockingFirst();
        for (int i = 0; i < 11; i++) {
            // Each putDot call must answer status 1; eleven calls give eleven records, one more
            // than a page.
            assertEquals(1, api.putDot("sub", 2, "1", "").blockingFirst().getStatus());
        }
        WithdrawalDetailsListActivity a = start(WithdrawalDetailsListActivity.class);
        RecyclerView rv = rows(a, R.id.rv, 10);
        pullUpOnADroppedLine(rv, "Api/User/dot_put_log");
        pullUp(rv);
        rows(a, R.id.rv, 11);
        // A pull-up past the last page must leave no dialog showing.
        pullUp(rv);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        click(a, R.id.ll_date);
        // Row 2 sets the one-month filter; the list reloads from its first page of 10.
        pick(2);
        rows(a, R.id.rv, 10);
        assertEquals("近一个月", text(a, R.id.tv_date));
    }

    @Test
    public void withdrawalListOpens() {
        // Only checks that the screen inflates its content.
        assertNotNull(start(WithdrawalListActivity.class).findViewById(android.R.id.content));
    }
}
