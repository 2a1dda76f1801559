/*
 * The logged-in user as parsed by Gson: profile fields, a session token and userSig, and a wallet
 * keystore. Apart from the wallet, which has a setter, every field is read-only after parsing.
 * mobile and phone, and id and userId, are separate fields, each filled from its own key.
 */
package com.torvenor.travel.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * id is a primitive int, so a missing key reads as 0, while userId is a string and stays null.
     */
    private int id;
    private String userId;
    private String username;
    private String nickName;
    private String mobile;
    private String phone;
    private String sex;
    private String birthday;
    private String pictureUrl;
    private String token;
    private String userSig;
    private String isFirstLogin;
    private String starPower;
    private String xnCoin;
    // the keystore still to export, answered under both names: clearing the wallet clears both
    @SerializedName(value = "userWallet", alternate = "keystoreResp")
    private Keystore userWallet;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getToken() {
        return token;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public String getStarPower() {
        return starPower;
    }

    public String getXnCoin() {
        return xnCoin;
    }

    /**
     * Returns the same userWallet object as getUserWallet(), since there is no separate
     * keystoreResp field.
     */
    public Keystore getKeystoreResp() {
        return userWallet;
    }

    public Keystore getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(Keystore userWallet) {
        this.userWallet = userWallet;
    }

    /**
     * Wraps the keystore string. It has no setter, so the string is only ever filled by parsing.
     */
    public static class Keystore {

        private String keystore;

        public String getKeystore() {
            return keystore;
        }
    }
}
