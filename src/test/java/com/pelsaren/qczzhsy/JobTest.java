/*
 * Shared helpers for Robolectric screen tests that run against an in-process HTTP server. Because
 * server is static and checked for null, startServer starts it once per JVM and points the app's
 * base and WeChat API URLs at it through system properties. The helpers then seed data on the
 * server (loggedIn, order), drive screens (start, type, click, clickRow, pullUp) and read outcomes
 * (assertStarted, waitFor, userInfo). Network answers arrive on background threads, so checks go
 * through waitFor, which idles the main looper between short sleeps.
 */
package com.pelsaren.qczzhsy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.amap.api.location.AMapLocationClient;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.network.NetworkApi;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/**
 * Base of the job tests: the app on Robolectric, its backend and WeChat's sign-in service the stand-in server started
 * once in-process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /**
     * Started once and kept for every later test class in the same JVM.
     */
    protected static Server server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            // Port 0 asks for any free port; baseUrl carries whichever port was chosen.
            server = Server.start(0);
            // Both properties are set before any test in the class starts an activity.
            System.setProperty("qc.base_url", server.baseUrl());
            System.setProperty("qc.wx_api_url", server.baseUrl());
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (answers come from background threads), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds of 50 ms give the 10 s limit; each round first idles the main looper so
        // posted callbacks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle lets the last answer's callbacks run before the condition is asserted, so a
        // timeout fails the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    protected static void waitForToast(String text) {
        // Only the latest toast counts, so an earlier toast with this text no longer matches once
        // another toast has shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A registered user whose token is saved as after a login. */
    protected static String loggedIn(String tel) {
        String token = server.createUser(tel, "123456");
        // Saves the server's token under the key the app reads, so screens start logged in without
        // going through the login screen.
        SPHelper.putString(app(), "key_str_token", token);
        return token;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so clicking an inert
        // view fails the test; the idle then runs whatever the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call takes the next started intent off the queue, so consecutive calls see
        // successive screens, and null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next screen started, which must be cls. */
    protected static Intent assertStarted(Activity activity, Class<?> cls) {
        Intent intent = nextStarted(activity);
        // The intent serves as the failure message, so a failure shows what was started instead.
        assertTrue(String.valueOf(intent), intent != null && cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The device's last known position (gps) and the address the geocoder gives for it, location allowed. */
    protected static void locateAt(double lng, double lat, String place) {
        // Grants the location permissions so the app's permission check passes.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        // The fix is set on the GPS provider, and the address list on the geocoder that
        // AMapLocationClient.getGeocoder returns, so both lookups find these values.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        // The address line joins a fixed prefix with place, and the premises field holds place
        // alone.
        address.setAddressLine(0, "广州市天河区" + place);
        address.setPremises(place);
        shadowOf(AMapLocationClient.getGeocoder(app())).setFromLocation(Collections.singletonList(address));
    }

    /** An order of 2 kg of goods 101 at the point horseId, placed through the app's network code by the logged-in tel; its number. */
    protected static String order(String tel, String horseId) {
        // Goes through the app's NetworkApi with the saved token; blockingFirst waits on this
        // thread for the first answer.
        NetworkApi.getInstance().getApi().createOrder(SPHelper.getToken(app()), "1", "", "", horseId, "",
                "[{\"id\":\"101\",\"etNumber\":2}]").blockingFirst();
        // The order number comes from the server's record of the user's latest order, not from the
        // response.
        return server.lastOrderNum(tel);
    }

    /** The list of the orders tab's page flag in main (the tab open), once it shows rows orders. */
    protected static RecyclerView orders(MainActivity main, int flag, int rows) {
        ViewPager pager = main.findViewById(R.id.view_pager_order);
        // The page is selected first, so its fragment's view can be looked up.
        pager.setCurrentItem(flag);
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(flag).getView().findViewById(R.id.rv);
        // Waits until the adapter holds exactly rows items and at least one row view is laid out,
        // so clickRow can find a holder.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows && rv.getChildCount() > 0);
        return rv;
    }

    /** Clicks the view id (or, with 0, the whole row) of the list's row at position. */
    protected static void clickRow(RecyclerView rv, int position, int id) {
        // Scrolling and then idling lays the row out, so findViewHolderForAdapterPosition returns
        // its holder.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // With id 0 the row itself is clicked, otherwise the child view with that id; the
        // assertion fails if the view has no click listener.
        assertTrue((id == 0 ? row : row.findViewById(id)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and pulls it up there, as a user asks for the next page (no idling after). */
    protected static void pullUp(RecyclerView rv) {
        // Moving to the last item puts the list at its end, where pulling up asks for more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The touches go to the list's parent view, which handles the pull gesture.
        View layout = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 300, then move and up at y 50, all at x 10 and the same timestamp: a 250 px
        // upward drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    /** Pulls the list up once while the line drops the request for path, and waits until the failure has landed. */
    protected static void pullUpOnADroppedLine(RecyclerView rv, String path) {
        // Tells the server to drop the next request for path before the pull sends it.
        server.dropNext(path);
        pullUp(rv);
        // Done once the server has used the drop and no dialog is showing.
        waitFor(() -> !server.dropPending(path)
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** What the server holds of the user (getInfo's data) after a password login; null when the login is refused. */
    protected static JsonObject userInfo(String tel, String pwd) throws IOException {
        // Calls the server's HTTP API directly rather than through the app, so the result shows
        // what was stored; tel and pwd go into the query unencoded.
        JsonObject login = get("Api/Login/pwd_login?tel=" + tel + "&pwd=" + pwd);
        // A status other than 1 means the login was refused; otherwise the login's token fetches
        // the user's data.
        return login.get("status").getAsInt() != 1 ? null
                : get("Api/User/getInfo?token=" + login.getAsJsonObject("data").get("token").getAsString()).getAsJsonObject("data");
    }

    private static JsonObject get(String path) throws IOException {
        // Reads the whole response as UTF-8 and parses it as JSON; a body that is not a JSON
        // object throws.
        try (Reader in = new InputStreamReader(new URL(server.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
