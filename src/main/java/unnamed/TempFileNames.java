package unnamed;

import java.util.UUID;

/**
 * Random names for the SDK's temporary files.
 */
public final class TempFileNames {

    private TempFileNames() {
    }

    public static String randomName() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
