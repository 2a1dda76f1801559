// Stand-in for the QiYu/NIM customer-service SDK SendImageHelper: hands a picked picture to the sender.
package com.qiyukf.nim.uikit.session.helper;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.qiyukf.nim.uikit.session.activity.PickImageActivity;

import java.io.File;

public final class SendImageHelper {

    private SendImageHelper() {
    }

    /** Receives the picture file picked or taken. */
    public interface Callback {
        void sendImage(File file, String localAbsolutePath, boolean isCamera);
    }

    /** A picker result: the picked file goes to the callback (there is no preview step here). */
    public static void onPickImageResult(Fragment fragment, Intent data, int previewRequestCode, Callback callback) {
        send(data, callback);
    }

    /** A preview result: the previewed file goes to the callback. */
    public static void onPreviewImageResult(Fragment fragment, Intent data, int requestCode, int pickRequestCode, Callback callback) {
        send(data, callback);
    }

    private static void send(Intent data, Callback callback) {
        String path = data == null ? null : data.getStringExtra(PickImageActivity.EXTRA_FILE_PATH);
        if (path != null && new File(path).exists()) {
            callback.sendImage(new File(path), path, false);
        }
    }
}
