// Stands in for AMap's location options; the stand-in client reports one fix per startLocation().
package com.amap.api.location;

public class AMapLocationClientOption {

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public enum AMapLocationMode {
        /**
         * Only this mode exists here; AMap also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }
}
