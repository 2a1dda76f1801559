/*
 * Holds the newest app version details for Android and iOS separately: a version string, a
 * description, a download URL and an update flag for each platform.
 */
package com.torvenor.travel.entity;

public class LastVersion {

    private String androidDescription;
    /**
     * Versions are plain strings, and comparing them as text puts "1.10" before "1.9", so a
     * numeric comparison needs splitting on the dots.
     */
    private String androidVersion;
    /**
     * The update flags are primitive booleans that start as false, so a flag that was never set
     * reads the same as an explicit no.
     */
    private boolean androidIsUpdate;
    private String androidUrl;
    private boolean iosIsUpdate;
    private String iosVersion;
    private String iosDescription;
    private String iosUrl;

    public String getAndroidDescription() {
        return androidDescription;
    }

    public void setAndroidDescription(String androidDescription) {
        this.androidDescription = androidDescription;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * Named with get rather than is, so callers use getAndroidIsUpdate(); the same holds for
     * getIosIsUpdate.
     */
    public boolean getAndroidIsUpdate() {
        return androidIsUpdate;
    }

    public void setAndroidIsUpdate(boolean androidIsUpdate) {
        this.androidIsUpdate = androidIsUpdate;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public boolean getIosIsUpdate() {
        return iosIsUpdate;
    }

    public void setIosIsUpdate(boolean iosIsUpdate) {
        this.iosIsUpdate = iosIsUpdate;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getIosDescription() {
        return iosDescription;
    }

    public void setIosDescription(String iosDescription) {
        this.iosDescription = iosDescription;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }
}
