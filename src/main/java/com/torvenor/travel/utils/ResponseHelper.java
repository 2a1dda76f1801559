package com.torvenor.travel.utils;

import com.torvenor.travel.api.TravelResp;

import unnamed.ToastUtil;

/**
 * Checks a backend answer: it succeeded when its result code is "0000". With showError, a failed
 * answer shows its message as a toast.
 */
public class ResponseHelper {

    public static boolean checkSuccess(TravelResp response, boolean showError) {
        boolean success = response != null && "0000".equals(response.getResultCode());
        if (!success && showError) {
            ToastUtil.show(response == null ? "网络请求失败" : response.getResultMsg());
        }
        return success;
    }

    public static boolean isSuccess(TravelResp response, boolean showError) {
        return checkSuccess(response, showError);
    }
}
