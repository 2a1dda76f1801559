// Stand-in for Baidu location SDK LocationClient. Baidu's positioning service is not here: while started,
// the client reports what Android's LocationManager last knew (getLastKnownLocation of the GPS provider,
// when the option opens GPS, and of the network provider), converted to the option's coordinate type, with
// the address from Android's Geocoder when one is present and asked for; once per start, or every
// scanSpan ms when that is 1000 or more. When Android knows no location (or the app may not read it),
// nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One main-looper Handler and the mStarted flag are shared by start, stop and the mLocate
 * runnable. start ignores a second call and posts mLocate. stop clears the flag and removes any
 * pending post. mLocate checks the flag again before locating and before reposting. Each run
 * builds a fresh BDLocation from whichever last known fix is newer, with GPS kept on equal times.
 * It hands that result to a copy of the listener list, so a listener may unregister inside its
 * callback. Unlike the Baidu client, a run with no Android fix delivers nothing rather than a
 * result with an error type.
 */
public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = locate();
            if (location != null) {
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mLocate);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    private Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission, or no such provider on this device
            return null;
        }
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // the app only asks for Hight_Accuracy: GPS (when opened) and network
        Location gps = mOption.openGps ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
        Location network = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
        Location fix = gps;
        if (fix == null || (network != null && network.getTime() > fix.getTime())) {
            fix = network;
        }
        if (fix == null) {
            return null;
        }
        boolean isGps = fix == gps;
        BDLocation location = new BDLocation();
        location.locType = isGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.locTypeDescription = isGps ? "GPS location successful!" : "NetWork location successful!";
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime()));
        double[] coords = convert(fix.getLatitude(), fix.getLongitude(), mOption.coorType);
        location.latitude = coords[0];
        location.longitude = coords[1];
        location.radius = fix.hasAccuracy() ? fix.getAccuracy() : 0f;
        location.speed = fix.hasSpeed() ? fix.getSpeed() * 3.6f : 0f;
        if (mOption.isNeedDeviceDirect && fix.hasBearing()) {
            location.direction = fix.getBearing();
        }
        if (mOption.isNeedAltitude || isGps) {
            location.hasAltitude = fix.hasAltitude();
            location.altitude = fix.hasAltitude() ? fix.getAltitude() : 0;
        }
        if (isGps) {
            if (fix.getExtras() != null) {
                location.satelliteNumber = fix.getExtras().getInt("satellites", -1);
            }
            float accuracy = location.radius;
            location.gpsAccuracyStatus = !fix.hasAccuracy() ? BDLocation.GPS_ACCURACY_UNKNOWN
                    : accuracy <= 20 ? BDLocation.GPS_ACCURACY_GOOD
                    : accuracy <= 100 ? BDLocation.GPS_ACCURACY_MID : BDLocation.GPS_ACCURACY_BAD;
        }
        if ((mOption.isNeedAddress || mOption.isNeedLocationDescribe) && Geocoder.isPresent()) {
            fillAddress(location, fix);
        }
        return location;
    }

    private void fillAddress(BDLocation location, Location fix) {
        List<Address> addresses;
        try {
            addresses = new Geocoder(mContext, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address address = addresses.get(0);
        if (mOption.isNeedAddress) {
            location.countryCode = address.getCountryCode();
            location.country = address.getCountryName();
            location.city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
            location.district = address.getSubLocality();
            location.street = address.getThoroughfare();
            location.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
        }
        if (mOption.isNeedLocationDescribe) {
            String near = address.getFeatureName() != null ? address.getFeatureName() : address.getThoroughfare();
            if (near != null) {
                location.locationDescribe = "在" + near + "附近";
            }
        }
    }

    // ---- WGS-84 (Android) to GCJ-02 and BD-09 coordinates ----

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private static double[] convert(double lat, double lng, String coorType) {
        if (coorType == null || "wgs84".equalsIgnoreCase(coorType)) {
            return new double[]{lat, lng};
        }
        double[] gcj = wgsToGcj(lat, lng);
        if ("gcj02".equalsIgnoreCase(coorType)) {
            return gcj;
        }
        double x = gcj[1];
        double y = gcj[0];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] wgsToGcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            // outside China the two systems agree
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
