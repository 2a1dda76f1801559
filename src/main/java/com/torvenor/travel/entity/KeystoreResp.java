/*
 * Holds an account record: user ID, a coin balance as text, an account address, a keystore string
 * and two loosely typed values.
 */
package com.torvenor.travel.entity;

public class KeystoreResp {

    /**
     * userId is a primitive int, so an unset value reads as 0.
     */
    private int userId;
    private String xnCoin;
    /**
     * starPower and passwd are typed Object, so any value may be stored, and readers must check
     * the runtime type before casting.
     */
    private Object starPower;
    private String accountAddr;
    private Object passwd;
    private String keyStore;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getXnCoin() {
        return xnCoin;
    }

    public void setXnCoin(String xnCoin) {
        this.xnCoin = xnCoin;
    }

    public Object getStarPower() {
        return starPower;
    }

    public void setStarPower(Object starPower) {
        this.starPower = starPower;
    }

    public String getAccountAddr() {
        return accountAddr;
    }

    public void setAccountAddr(String accountAddr) {
        this.accountAddr = accountAddr;
    }

    public Object getPasswd() {
        return passwd;
    }

    public void setPasswd(Object passwd) {
        this.passwd = passwd;
    }

    public String getKeyStore() {
        return keyStore;
    }

    public void setKeyStore(String keyStore) {
        this.keyStore = keyStore;
    }
}
