package unnamed;

/**
 * The kinds of files the SDK keeps, each in its own folder.
 */
public enum StorageType {
    TYPE_TEMP("temp"), TYPE_IMAGE("image"), TYPE_AUDIO("audio"), TYPE_FILE("file");

    private final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
