// Stand-in for Baidu location SDK BDLocation: one location result (type code, time, coordinates, accuracy,
// address parts, description, POIs, GPS details), filled by LocationClient from Android's LocationManager.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one location result in package-private fields that LocationClient writes directly and the
 * getters return unchanged. A fresh instance reads as TypeCriteriaException, with direction and
 * satellite count -1. Its POI list stays empty because LocationClient never adds to it, whereas
 * the Baidu SDK fills it when POIs are asked for.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    public static final int USER_INDDOR_UNKNOWN = -1;
    public static final int GPS_ACCURACY_UNKNOWN = 0;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_MID = 2;
    public static final int GPS_ACCURACY_BAD = 3;

    int locType = TypeCriteriaException;
    String time;
    String locTypeDescription;
    double latitude;
    double longitude;
    float radius;
    String countryCode;
    String country;
    String cityCode;
    String city;
    String district;
    String street;
    String addrStr;
    int userIndoorState = USER_INDDOR_UNKNOWN;
    float direction = -1;
    String locationDescribe;
    List<Poi> poiList = new ArrayList<>();
    float speed;
    int satelliteNumber = -1;
    double altitude;
    boolean hasAltitude;
    int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;
    int operators;

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public int getUserIndoorState() {
        return userIndoorState;
    }

    public float getDirection() {
        return direction;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public double getAltitude() {
        return altitude;
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public int getOperators() {
        return operators;
    }
}
