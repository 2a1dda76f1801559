package com.torvenor.travel.component.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.torvenor.travel.ui.activity.MainActivity;

/**
 * Receives the WeChat pay result ("WxPayAction", the BaseResp error code in the "errCode" extra)
 * for the payment screen that registered it. A paid order leads, like a paid Alipay order, to the
 * order tab of MainActivity; any other result leaves the user on the payment screen.
 */
public class WxPayBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_COMM);
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            Intent main = new Intent(context, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!(context instanceof Activity)) {
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            main.putExtra("orderListKey", 1);
            context.startActivity(main);
        }
    }
}
