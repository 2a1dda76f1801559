/*
 * Lets the user switch offline push on or off and pick whether one-to-one and group messages play
 * a notification sound. The current offline push settings are fetched asynchronously, and only
 * when that succeeds are the three switches bound to them. Every switch listener changes the same
 * settings object kept in the field and then sends the whole object back through TIMManager. A
 * sound is "on" when a non-null URI is set and "off" when it is null.
 */
package com.torvenor.travel.timchat.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.torvenor.travel.timchat.R;
import com.torvenor.travel.ui.LineControllerView;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * 消息通知设置
 */
public class MessageNotifySettingActivity extends Activity{

    private  String TAG = MessageNotifySettingActivity.class.getSimpleName();


    /**
     * Settings fetched from the server; null until onSuccess runs. All three listeners change this
     * one instance before sending it, so earlier toggles are kept rather than overwritten.
     */
    TIMOfflinePushSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify_setting);

        // Builds an android.resource URI for the bundled raw sound, used as the value meaning
        // "sound on". The package name is written out literally, so it has to match the app's
        // package for the resource to resolve.
        final Uri notifyMusic = Uri.parse("android.resource://" +
                "com.torvenor.travel.timchat" + "/" + R.raw.dudulu);

        // The switches are wired only after this asynchronous fetch succeeds. The empty onError
        // leaves them unbound, showing whatever state the layout gives them.
        TIMManager.getInstance().getOfflinePushSettings(new TIMValueCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(Object o) {
                bindSettingViews((TIMOfflinePushSettings) o);
            }

            // Saves the fetched settings in the activity field, then gives each of the three
            // switches its starting state from those settings and a listener that writes changes
            // back.
            public void bindSettingViews(TIMOfflinePushSettings settings){
                MessageNotifySettingActivity.this.settings = settings;
                LineControllerView controllerView = (LineControllerView)findViewById(R.id.messagePush);
                controllerView.setSwitch(MessageNotifySettingActivity.this.settings.isEnabled());
                controllerView.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        MessageNotifySettingActivity.this.settings.setEnabled(isChecked);
                        // Sends the whole settings object, so the two sound values go out as they
                        // currently stand along with the changed push flag.
                        TIMManager.getInstance().setOfflinePushSettings(MessageNotifySettingActivity.this.settings);
                    }
                });
                controllerView = (LineControllerView)findViewById(R.id.c2cMusic);
                // The switch shows on when any sound URI is set, not only the bundled one.
                controllerView.setSwitch(MessageNotifySettingActivity.this.settings.getC2cMsgRemindSound() != null);
                controllerView.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Turning on sets the bundled sound; turning off clears it to null, which
                        // the switch above reads as off.
                        MessageNotifySettingActivity.this.settings.setC2cMsgRemindSound(isChecked ? notifyMusic : null);
                        TIMManager.getInstance().setOfflinePushSettings(MessageNotifySettingActivity.this.settings);
                    }
                });
                controllerView = (LineControllerView)findViewById(R.id.groupMusic);
                controllerView.setSwitch(MessageNotifySettingActivity.this.settings.getGroupMsgRemindSound() != null);
                controllerView.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        MessageNotifySettingActivity.this.settings.setGroupMsgRemindSound(isChecked ? notifyMusic : null);
                        TIMManager.getInstance().setOfflinePushSettings(MessageNotifySettingActivity.this.settings);
                    }
                });
            }
        });

    }
}
