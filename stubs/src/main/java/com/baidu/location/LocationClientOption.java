// Stand-in for Baidu location SDK LocationClientOption: what a LocationClient is asked for (mode, coordinate
// type, period, GPS, address, description, altitude ...).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    boolean isNeedLocationDescribe;
    boolean isNeedDeviceDirect;
    boolean isNeedAltitude;

    public void setLocationMode(LocationMode mode) {
    }

    /** "bd09ll", "gcj02" or "wgs84" (Android's own). */
    public void setCoorType(String type) {
        coorType = type;
    }

    /** Milliseconds between results while started; below 1000 a single result per start. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
        isNeedLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
        isNeedDeviceDirect = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setIsNeedAltitude(boolean need) {
        isNeedAltitude = need;
    }
}
