package unnamed;

import android.os.Environment;

/**
 * Whether external storage is there to read voice files from.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isExternalStorageExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
