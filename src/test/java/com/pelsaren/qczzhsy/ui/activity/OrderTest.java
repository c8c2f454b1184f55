/*
 * Places orders end to end: a one-key order at the nearest or a chosen collection point, and an
 * order started by scanning a point's QR code, each with goods picked by weight, a camera photo
 * and a note, then found in the main screen's orders list. Goods are chosen through the category
 * ViewPager's fragments, looked up by the tag FragmentPagerAdapter gives them. The camera is
 * answered by writing a JPEG at the photo path and sending RESULT_OK. Each test grants its own
 * permissions, and FileProvider's static path cache is cleared before every test so paths follow
 * that test's storage.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Installs the BitmapFactory shadow below for every test in the class.
 */
@Config(shadows = OrderTest.DeviceBitmapFactory.class)
public class OrderTest extends JobTest {

    /** As on a device, a resource that isn't there decodes to no bitmap (the photo popups ask for id 100). */
    @Implements(BitmapFactory.class)
    public static class DeviceBitmapFactory extends ShadowBitmapFactory {
        /**
         * Delegates to Robolectric's decodeResource and turns its NotFoundException for an unknown
         * id into null.
         */
        @Implementation
        protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
            try {
                return ShadowBitmapFactory.decodeResource(res, id, options);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }

    /** FileProvider keeps the paths it read first, but each test has storage of its own. */
    @Before
    public void forgetTheStorageOfTheTestBefore() {
        // The map is static and keyed by authority; clearing it before each test makes the next
        // lookup build its paths from this test's storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the goods chooser, picks the goods at position in the category page, enters the weight and confirms. */
    private static void pick(Activity order, int opener, int page, int position, String weight) {
        // The tests pass ll_init_add while nothing is added yet and ll_already_add afterwards.
        click(order, opener);
        ViewPager pager = order.findViewById(R.id.view_pager_product);
        // Selecting the page first makes the pager create that page's fragment, which the lookup
        // by tag needs.
        pager.setCurrentItem(page);
        // the page's fragment as the pager shows it (a new catalogue reuses the fragments of the one before)
        View chooser = ((AppCompatActivity) order).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_product + ":" + page).getView();
        // Picks the goods row at position; the weight field and the confirm button live in the
        // same fragment view.
        clickRow(chooser.findViewById(R.id.rv), position, 0);
        ((EditText) chooser.findViewById(R.id.et_number)).setText(weight);
        // performClick returns false when the button has no click listener, failing the assertion.
        assertTrue(chooser.findViewById(R.id.tv_confirm).performClick());
    }

    /**
     * Collects views of the given type depth first in layout order; the children of a matching
     * view are not searched.
     */
    private static void views(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void aKeyOrderAtAChosenPointWithGoodsPhotoTimeAndNoteShowsInTheOrders() throws Exception {
        loggedIn("13300000011");
        locateAt(113.3251, 23.1296, "体育中心");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AKeyOrderActivity order = start(AKeyOrderActivity.class);
        // Starts on the point nearest the located position.
        waitFor(() -> text(order, R.id.tv_title).equals("体育西路回收站"));
        click(order, R.id.tv_submit);
        // The refusal happens at once, so the latest toast is read without waiting.
        assertEquals("请先添加回收产品", ShadowToast.getTextOfLatestToast());

        click(order, R.id.ll_points);
        // The chooser is started with the intent the order screen launched; picking a point must
        // finish it and make the order screen show that point.
        ChooseCollectionPointsActivity choose = start(ChooseCollectionPointsActivity.class, nextStarted(order));
        RecyclerView points = choose.findViewById(R.id.rv);
        // At least two rows must be laid out before the second can be clicked.
        waitFor(() -> points.getChildCount() > 1);
        clickRow(points, 1, 0);
        assertTrue(choose.isFinishing());
        waitFor(() -> text(order, R.id.tv_title).equals("回收员王师傅"));

        ViewPager pager = order.findViewById(R.id.view_pager_product);
        // The chosen point offers six categories of goods.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        // A weight of 0 is refused with a toast and nothing is added, so the next pick still opens
        // from ll_init_add.
        pick(order, R.id.ll_init_add, 1, 0, "0");
        assertEquals("请输入正确的预估重量", ShadowToast.getTextOfLatestToast());
        pick(order, R.id.ll_init_add, 1, 0, "2");
        // Two units of the first goods in category 1 total 31.5.
        waitFor(() -> text(order, R.id.tv_total_money).equals("31.5积分"));
        pick(order, R.id.ll_already_add, 0, 0, "1");
        waitFor(() -> !text(order, R.id.tv_total_money).equals("31.5积分"));
        // Deleting the second added row, the goods just picked, brings the total back to 31.5 with
        // no wait.
        clickRow(order.findViewById(R.id.rv_add), 1, R.id.iv_delete);
        assertEquals("31.5积分", text(order, R.id.tv_total_money));

        click(order, R.id.ll_add_img_init);
        // The popup's camera item starts the capture intent that nextStarted returns.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.taking_pictures_tv).performClick();
        Intent camera = nextStarted(order);
        // An 8 by 8 JPEG is written at photoTest/photo.jpeg in external storage before the result
        // arrives, so the screen has a file to read back.
        File photo = new File(Environment.getExternalStorageDirectory(), "photoTest/photo.jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK carries no data; the photo is taken from the file written above.
        shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> order.findViewById(R.id.ll_add_img).getVisibility() == View.VISIBLE);
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.rv_img)).getAdapter().getItemCount());

        click(order, R.id.tv_appointment_time);
        // The time picker is the latest dialog; its NumberPickers in layout order are year, month,
        // day, hour and minute.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        views(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // Calendar months count from 0 while the wheel counts from 1, hence the plus one; the
        // chosen time is two days ahead at 09:30.
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 9, 30};
        // %tF formats the day as yyyy-MM-dd, followed by the fixed time as the screen shows it.
        String time = String.format("%tF 09:30", day);
        for (int i = 0; i < 5; i++) {
            ((NumberPicker) wheels.get(i)).setValue(values[i]);
        }
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its text in the dialog's view tree.
        picker.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals(time, text(order, R.id.tv_appointment_time));
        type(order, R.id.et_tip, "请上门前电话联系");
        click(order, R.id.tv_submit);
        waitForToast("下单成功");
        assertTrue(order.isFinishing());

        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_order);
        // The first row of the orders list is the order just placed, showing the point, the
        // appointment time and the total without its unit.
        View row = orders(main, 0, 1).getChildAt(0);
        assertEquals("回收员王师傅", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(time, ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("31.5", ((TextView) row.findViewById(R.id.tv_total_number)).getText().toString());
    }

    @Test
    public void aPointChosenBeforeTheNearestLoadsIsShown() {
        loggedIn("13300000014");
        locateAt(113.3251, 23.1296, "体育中心");
        // The server drops the next getPlaceList call; the wait below lasts until that drop has
        // happened, so the point is chosen while no nearest point has loaded.
        server.dropNext("Api/Map/getPlaceList");
        AKeyOrderActivity order = start(AKeyOrderActivity.class);
        waitFor(() -> !server.dropPending("Api/Map/getPlaceList"));
        click(order, R.id.ll_points);
        ChooseCollectionPointsActivity choose = start(ChooseCollectionPointsActivity.class, nextStarted(order));
        RecyclerView points = choose.findViewById(R.id.rv);
        waitFor(() -> points.getChildCount() > 1);
        clickRow(points, 1, 0);
        waitFor(() -> text(order, R.id.tv_title).equals("回收员王师傅"));
    }

    @Test
    public void aScannedPointsCodeOrdersThere() throws Exception {
        loggedIn("13300000012");
        locateAt(113.3251, 23.1296, "体育中心");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QcCodeActivity scan = start(QcCodeActivity.class);
        // Calls the scanner's success callback with a decoded code whose host and horse_id pick
        // the point.
        scan.onScanQRCodeSuccess("http://qrcode.example/?horse_id=1004&type=1");
        assertTrue(scan.isFinishing());
        // Built through a controller rather than start, so the screen can be recreated later.
        ActivityController<ScanCodeOrderActivity> screen = Robolectric.buildActivity(ScanCodeOrderActivity.class, nextStarted(scan)).setup();
        click(screen.get(), R.id.ll_add_img_init);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.taking_pictures_tv).performClick();
        Intent camera = nextStarted(screen.get());
        File photo = new File(Environment.getExternalStorageDirectory(), "photoTest/photo.jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the system made the screen anew while the camera was open
        ScanCodeOrderActivity order = screen.recreate().get();
        // The result reaches the new instance, so the screen must keep across recreation where its
        // photo goes.
        shadowOf(order).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> order.findViewById(R.id.ll_add_img).getVisibility() == View.VISIBLE);
        // Point 1004 from the code is shown once it loads.
        waitFor(() -> text(order, R.id.tv_title).equals("石牌桥回收站"));
        ViewPager pager = order.findViewById(R.id.view_pager_product);
        // This point offers four categories.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        pick(order, R.id.ll_init_add, 1, 0, "2");
        waitFor(() -> text(order, R.id.tv_total_money).equals("34.5积分"));
        pick(order, R.id.ll_already_add, 0, 0, "1");
        // Two rows of added goods, which give the order its total of 43.7.
        waitFor(() -> ((RecyclerView) order.findViewById(R.id.rv_add)).getAdapter().getItemCount() == 2);
        type(order, R.id.et_tip, "门口见");
        click(order, R.id.tv_submit);
        waitForToast("下单成功");
        assertTrue(order.isFinishing());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_order);
        // The scanned order is read from orders(main, 1, 1), not from the list the one-key order
        // used.
        View row = orders(main, 1, 1).getChildAt(0);
        assertEquals("石牌桥回收站", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("43.7", ((TextView) row.findViewById(R.id.tv_total_number)).getText().toString());
    }

    @Test
    public void scanRejectsForeignCodesAndAnUnknownPointClosesTheOrder() {
        loggedIn("13300000013");
        locateAt(113.3251, 23.1296, "体育中心");
        QcCodeActivity scan = start(QcCodeActivity.class);
        // A code from a foreign host is refused with a toast.
        scan.onScanQRCodeSuccess("http://example.com/?horse_id=1001&type=1");
        assertEquals("暂不支持的二维码，请重新扫码。", ShadowToast.getTextOfLatestToast());
        // A known host without horse_id is refused too, and the scanner stays open.
        scan.onScanQRCodeSuccess("http://qrcode.example/?type=1");
        assertEquals("获取horse_id失败", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        // An id the server lacks passes the scanner, and the order screen refuses it and closes
        // itself.
        scan.onScanQRCodeSuccess("http://qrcode.example/?horse_id=9999&type=1");
        ScanCodeOrderActivity order = start(ScanCodeOrderActivity.class, nextStarted(scan));
        waitForToast("回收点不存在");
        assertTrue(order.isFinishing());
    }
}
