// Stands in for AMap's location client: the device's last known fix (gps, then network) with its address from Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {

    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private int stops;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    // The Geocoder every client asks, one per application (a run under Robolectric gives it answers through ShadowGeocoder).
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is kept but never read, so each startLocation gives one fix; AMap's client keeps
     * reporting at the option's interval unless setOnceLocation(true) is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    // Reports one fix on the main thread; the address is looked up off it, as geocoding may wait on the network.
    public void startLocation() {
        final int run = stops;
        new Thread(() -> {
            final AMapLocation fix = locate();
            main.post(() -> {
                if (run == stops && listener != null) {
                    listener.onLocationChanged(fix);
                }
            });
        }, "location").start();
    }

    public void stopLocation() {
        stops++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    @SuppressWarnings("deprecation") // Geocoder's listener form is API 33+
    private AMapLocation locate() {
        Location last;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "no location permission: " + e.getMessage());
        }
        // No new fix is sought when none is stored; AMap's client would locate afresh.
        if (last == null) {
            return new AMapLocation(13, "no location known on this device");
        }
        AMapLocation fix = new AMapLocation(last);
        try {
            List<Address> found = getGeocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                fix.setAddress(found.get(0));
            }
        } catch (Exception e) {
            // The position stands without an address when none can be looked up.
        }
        return fix;
    }
}
