/*
 * Checks MainActivity's home screen. It covers the bottom bar switching between home, orders and
 * find, and the nearest collection point shown for a located position with its banner, notice,
 * marker taps, refresh, phone and navigation buttons. It also covers the location permission flow
 * with and without a fix. locateAt sets the position the app will be given, either before start or
 * between steps. Started intents are read back rather than followed. The AMap navigation app is
 * made present by installing a package of that name into Robolectric's package manager.
 */
package com.pelsaren.qczzhsy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.MainActivity;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.ui.activity.AKeyOrderActivity;
import com.pelsaren.qczzhsy.ui.activity.CollectionPointsOfMapActivity;
import com.pelsaren.qczzhsy.ui.activity.QcCodeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HomeTest extends JobTest {

    /**
     * Reads a TextView's text under the given root by id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomBarSwitchesHomeOrdersAndFind() {
        loggedIn("13300000001");
        MainActivity main = start(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("find");
        View orders = main.findViewById(R.id.ll_order);
        // Home and find are checked as tagged fragments, while orders is a view of the activity,
        // checked by its visibility.
        assertTrue(home.isVisible() && !find.isVisible() && orders.getVisibility() == View.GONE);
        click(main, R.id.tv_tab_order);
        // isShown also needs every parent to be visible, so it proves the orders view is really on
        // screen, not only set VISIBLE.
        assertTrue(!home.isVisible() && !find.isVisible() && orders.isShown());
        click(main, R.id.tv_tab_find);
        assertTrue(!home.isVisible() && find.isVisible() && orders.getVisibility() == View.GONE);
        click(main, R.id.tv_tab_home);
        assertTrue(home.isVisible() && !find.isVisible());
    }

    @Test
    public void homeShowsTheNearestPointTapsRefreshesRelocatesCallsAndNavigates() {
        locateAt(113.3251, 23.1296, "体育中心");
        MainActivity main = start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        View v = home.getView();
        waitFor(() -> text(v, R.id.tv_title).equals("体育西路回收站"));
        assertEquals("体育中心", text(v, R.id.tv_location_address));
        // Address and distance share one view, joined by " | ".
        assertEquals("广州市天河区体育西路88号 | 距离15m", text(v, R.id.tv_address_and_distance));
        assertEquals("驻点营业时间：08:00 - 18:00", text(v, R.id.tv_time));
        assertEquals("载重：2000kg", text(v, R.id.tv_weight));
        // Child 1 of the banner is its page counter: "1/3" expects the first of three images.
        assertEquals("1/3", ((TextView) ((Banner) v.findViewById(R.id.banner)).getChildAt(1)).getText().toString());
        assertEquals("回收点营业时间调整：每日08:00-18:00", text(v, R.id.rolling_view));
        // the map calls this with the tapped marker, titled by the point's id
        home.mMarkerListener.onMarkerClick(new Marker(null, new MarkerOptions().title("2"), "2"));
        // The tapped point replaces the nearest one on the card; the number dialled next is this
        // point's.
        waitFor(() -> text(v, R.id.tv_title).equals("回收员王师傅"));
        assertEquals("广州市天河区天河北路120号 | 距离0m", text(v, R.id.tv_address_and_distance));
        click(main, R.id.ll_tel);
        // The dial intent is recorded by Robolectric, not opened; its data is the tel: URI of the
        // point on the card.
        assertEquals("tel:020-83016137", shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoRefresh();
        // A pull-to-refresh brings the card back to the nearest point for the current position.
        waitFor(() -> text(v, R.id.tv_title).equals("体育西路回收站"));
        click(main, R.id.ll_navigation);
        // With no package of that name installed, the button only toasts; installing it below
        // makes the same click start navigation.
        waitForToast("您尚未安装高德地图");
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(main.getPackageManager()).installPackage(amap);
        click(main, R.id.ll_navigation);
        // Coordinates come from locateAt, longitude first: locateAt(113.3251, 23.1296) gives
        // lat=23.1296&lon=113.3251 here.
        assertEquals("androidamap://navi?sourceApplication=&poiname=广州市天河区体育中心&lat=23.1296&lon=113.3251&dev=0",
                nextStarted(main).getDataString());
        // The new position is set ahead of the button clicks; the card only changes after the
        // address is tapped at the end, which the last wait checks.
        locateAt(113.3216, 23.1380, "林和西");
        click(main, R.id.ll_nearby);
        assertEquals(CollectionPointsOfMapActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.rl_one_click_order);
        assertEquals(AKeyOrderActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Camera permission is granted first, so the scan click is expected to go straight to
        // QcCodeActivity.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.rl_scan_code);
        assertEquals(QcCodeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main, R.id.tv_location_address);
        waitFor(() -> text(v, R.id.tv_title).equals("林和西回收点"));
        assertEquals("林和西", text(v, R.id.tv_location_address));
    }

    @Test
    public void homeAsksForLocationAndWithoutAFixHasNothingToCallOrNavigateTo() {
        MainActivity main = start(MainActivity.class);
        // The request made on start is read back from the activity's shadow and answered by
        // calling onRequestPermissionsResult directly, first with every permission denied.
        PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        int[] answers = new int[ask.requestedPermissions.length];
        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, answers);
        assertEquals("无权限无法定位", ShadowToast.getTextOfLatestToast());
        // Granting on the application's shadow as well makes the permission checks agree with the
        // granted answer sent next.
        shadowOf(app()).grantPermissions(ask.requestedPermissions);
        Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, answers);
        View v = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        // No position was set with locateAt, so locating fails and the address line turns into the
        // retry prompt.
        waitFor(() -> text(v, R.id.tv_location_address).equals("定位失败，点击重试"));
        click(main, R.id.ll_tel);
        // Without a point there is no phone number or position, so both buttons toast instead of
        // starting anything.
        assertEquals("暂无电话", ShadowToast.getTextOfLatestToast());
        click(main, R.id.ll_navigation);
        assertEquals("暂无位置信息", ShadowToast.getTextOfLatestToast());
    }
}
