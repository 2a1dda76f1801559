/*
 * Holds nine string fields about an app, a user and a device, all starting null. appId, nickName,
 * mobile, macAddress, imei and appVersion have getters and setters, while userId, deviceModel and
 * systemVersion can only be set. Two of the setters are aliases that write fields shared with
 * other setters.
 */
package com.torvenor.travel.entity;

public class VerificationReq {

    private String appId;
    private String nickName;
    private String mobile;
    private String macAddress;
    private String imei;
    private String appVersion;
    private String userId;
    private String deviceModel;
    private String systemVersion;

    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getMacAddress() {
        return macAddress;
    }
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
    public String getImei() {
        return imei;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }



    public String getAppVersion()
    {
        return appVersion;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }
    public String getAppId()
    {
        return appId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes the same mobile field as setMobile, so whichever of the two is called last wins.
     */
    public void setPhone(String phone) {
        this.mobile = phone;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * Alias for setAppId: both write appId, and the later call overwrites the earlier one.
     */
    public void setWxAppId(String wxAppId) {
        this.appId = wxAppId;
    }

    /**
     * Prints only nickName, mobile, macAddress and imei; appId, appVersion, userId, deviceModel
     * and systemVersion never appear in this text.
     */
    @Override
    public String toString() {
        return "VerificationReq{" +
                "nickName='" + nickName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }

}
