// Stand-in for the QiYu/NIM customer-service SDK SendImageHelper: hands a picked picture to the sender.
package com.qiyukf.nim.uikit.session.helper;

import java.io.File;

public final class SendImageHelper {

    private SendImageHelper() {
    }

    /** Receives the picture file picked or taken. */
    public interface Callback {
        void sendImage(File file, String localAbsolutePath, boolean isCamera);
    }
}
