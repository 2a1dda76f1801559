package com.torvenor.travel.api;

/**
 * Response envelope of every backend call: a result code ("0000" is success), its message and the payload.
 * The code and the message are read under several names by the callers.
 */
public class TravelResp<T> {

    private String resultCode;
    private String resultMsg;
    private T data;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getCode() {
        return resultCode;
    }

    public String getMsg() {
        return resultMsg;
    }

    public String getMessage() {
        return resultMsg;
    }

    public String getDesc() {
        return resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TravelResp{resultCode='" + resultCode + "', resultMsg='" + resultMsg + "', data=" + data + "}";
    }
}
