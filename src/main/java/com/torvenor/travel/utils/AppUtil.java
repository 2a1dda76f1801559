/*
 * Reads facts about the app and the device: version name, ANDROID_ID, IMEI, Wi-Fi MAC, the first
 * non-loopback IPv4 address, model and OS release. Methods that take no Context reach system
 * services through TravelApplication.getApplication(), so they depend on it returning the running
 * application. Failures while reading the version, IMEI, MAC and IP become "" rather than
 * exceptions. The ANDROID_ID, model and release are passed on as the platform gives them.
 */
package com.torvenor.travel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.torvenor.travel.TravelApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Facts about the app and the device that requests carry.
 */
public class AppUtil {

    /**
     * The versionName of the installed package, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(TravelApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The phone's IMEI, "" without the phone-state permission or a phone.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) TravelApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A missing telephony service and a null id both end up as "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        WifiManager wm = (WifiManager) TravelApplication.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || wm.getConnectionInfo() == null) {
            return "";
        }
        // getConnectionInfo is asked a second time here, after the null check above.
        String mac = wm.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * The first IPv4 address of an interface other than loopback, "" when there is none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses are scanned in enumeration order and the first match wins,
            // so with several networks up the result follows that order. IPv6 addresses are
            // skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is logged and falls through to "".
            LogUtil.e("AppUtil", e.getMessage());
        }
        return "";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
