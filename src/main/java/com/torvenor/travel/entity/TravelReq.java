/*
 * T is the payload type and types both data and payLoad, so either slot can carry the payload, but
 * only data can be read back. Fields left unset stay null, userID included, because it is a boxed
 * Integer.
 */
package com.torvenor.travel.entity;

/**
 * Request envelope of every backend call: the payload (data or payLoad) and what TravelApi stamps on each
 * request (user, token, device, version, platform, location, sign).
 */
public class TravelReq<T> {

    private T data;
    /**
     * Setting payLoad does not touch data, and setting data does not touch payLoad, so a request
     * can carry both.
     */
    private T payLoad;
    private Integer userID;
    private String token;
    private String sign;
    private String platform;
    private String deviceID;
    private String appVersion;
    private String longitude;
    private String latitude;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPayLoad(T payLoad) {
        this.payLoad = payLoad;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
