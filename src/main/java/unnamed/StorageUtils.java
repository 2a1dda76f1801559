package unnamed;

import android.os.Environment;

import com.qiyukf.unicorn.SdkCore;

import java.io.File;

/**
 * Whether external storage is there, and where the SDK's files of each kind are written.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The path for a new file of the kind, in the app's cache folder for that kind. */
    public static String getWritePath(String fileName, StorageType type) {
        File dir = new File(SdkCore.getContext().getCacheDir(), "ysf/" + type.getFolder());
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }
}
