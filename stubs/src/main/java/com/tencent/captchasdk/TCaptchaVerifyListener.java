// Stand-in for the Tencent captcha SDK TCaptchaVerifyListener: receives the captcha's result as JSON
// ("ret" 0 = passed, 2 = closed by the user; on success also "ticket", "randstr", "appid").
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject jsonResult);
}
