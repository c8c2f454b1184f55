/*
 * Checks the orders tab: lists split by status across pages, pull to refresh, opening an order's
 * detail and calling its store, and cancelling. Each test logs in its own phone number and creates
 * orders for it with order, whose result is the order number. It then changes those orders through
 * server, before or while the list is shown. orders(main, page, n) is used to get a page's list
 * once it holds n rows.
 */
package com.pelsaren.qczzhsy.ui.fragment.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.ui.activity.OrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class OrderListFragmentTest extends JobTest {

    /**
     * Reads one label from the row bound at that adapter position; the row must be laid out, or
     * the lookup fails.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static MainActivity ordersTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_order);
        return main;
    }

    @Test
    public void ordersShowByStatusAndPullRefreshes() {
        String tel = "13400000001";
        loggedIn(tel);
        order(tel, "1001");
        order(tel, "1002");
        // Each order call creates a new order, so this is the third one, and it is the one set to
        // status 4.
        server.setOrderStatus(order(tel, "1001"), 4);
        MainActivity main = ordersTab();
        // Three orders with the newest first, so row 0 is the one set to status 4.
        RecyclerView all = orders(main, 0, 3);
        assertEquals("已完成", text(all, 0, R.id.tv_status));
        // This makes a fourth order and collects it at once; the refresh must then show all 4,
        // with this one on top.
        server.collectOrder(order(tel, "1001"));
        ((SmartRefreshLayout) all.getParent()).autoRefresh();
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        assertEquals("待评价", text(all, 0, R.id.tv_status));
        assertEquals(View.VISIBLE, all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_three_3).getVisibility());
        // Pages 1 to 3 each hold one order, each with the label expected for that page.
        assertEquals("待投递", text(orders(main, 1, 1), 0, R.id.tv_status));
        assertEquals("联系骑手", text(orders(main, 2, 1), 0, R.id.tv_two_2));
        assertEquals("待评价", text(orders(main, 3, 1), 0, R.id.tv_status));
    }

    @Test
    public void anOrderOpensItsDetailWhereTheStoreIsCalled() {
        loggedIn("13400000002");
        String num = order("13400000002", "1001");
        MainActivity main = ordersTab();
        clickRow(orders(main, 0, 1), 0, 0);
        Intent intent = assertStarted(main, OrderDetailActivity.class);
        assertEquals(num, intent.getStringExtra("str_orderNum"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        TextView status = detail.findViewById(R.id.tv_status);
        waitFor(() -> "待投递".equals(status.getText().toString()));
        assertEquals("体育西路回收站", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        click(detail, R.id.tv_call);
        // The store's number is recorded as a dial intent from the detail screen.
        assertEquals("tel:020-83016000", nextStarted(detail).getDataString());
    }

    @Test
    public void cancelRemovesTheOrderAndACollectedOneIsRefused() {
        loggedIn("13400000003");
        String collected = order("13400000003", "1001");
        order("13400000003", "1002");
        RecyclerView rv = orders(ordersTab(), 0, 2);
        // Collected after the list has loaded, so the row still offers cancel and the refusal has
        // to come back from the server.
        server.collectOrder(collected);
        // Rows are newest first: row 1 is the first order, the collected one, and row 0 is the
        // second.
        clickRow(rv, 1, R.id.tv_two_1);
        waitForToast("该订单当前不能取消");
        clickRow(rv, 0, R.id.tv_two_1);
        waitForToast("订单已取消");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Only the collected order is left.
        assertEquals(collected, text(rv, 0, R.id.tv_order_number));
    }
}
