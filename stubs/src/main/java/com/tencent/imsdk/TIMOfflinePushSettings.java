// Stand-in for the Tencent IM SDK TIMOfflinePushSettings: the user's push switch and remind sounds.
package com.tencent.imsdk;

import android.net.Uri;

public class TIMOfflinePushSettings {
    private boolean enabled = true;
    private Uri c2cMsgRemindSound;
    private Uri groupMsgRemindSound;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Uri getC2cMsgRemindSound() {
        return c2cMsgRemindSound;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        this.c2cMsgRemindSound = sound;
    }

    public Uri getGroupMsgRemindSound() {
        return groupMsgRemindSound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        this.groupMsgRemindSound = sound;
    }

    TIMOfflinePushSettings copy() {
        TIMOfflinePushSettings s = new TIMOfflinePushSettings();
        s.enabled = enabled;
        s.c2cMsgRemindSound = c2cMsgRemindSound;
        s.groupMsgRemindSound = groupMsgRemindSound;
        return s;
    }
}
