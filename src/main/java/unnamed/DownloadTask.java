/*
 * Describes one requested download: its URL, tag, observer and a key built from the tag plus a
 * hash of the URL, which DownloadManager uses as the file name. cancel sets a flag and tells the
 * observer; size starts at zero.
 */
package unnamed;

public final class DownloadTask {
    private String url;
    private String tag;
    private String key;
    private long size;
    private boolean cancelled = false;
    private DownloadObserver listener;

    public DownloadTask(String url, String tag, DownloadObserver listener) {
        this.url = url;
        this.tag = tag;
        this.listener = listener;
        this.size = 0;
        // Example: tag "img" gives "img@url#" followed by the URL hash; tasks with the same tag
        // and URL get the same key.
        this.key = tag + "@url#" + UrlHasher.hash(url);
    }

    public final String getUrl() {
        return url;
    }

    public final String getTag() {
        return tag;
    }

    public final String getKey() {
        return key;
    }

    public final long getSize() {
        return size;
    }

    /**
     * Sets the flag even without an observer, and calls onCancel again on every repeated call.
     */
    public final void cancel() {
        cancelled = true;
        if(listener != null) {
            listener.onCancel();
        }
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final DownloadObserver getListener() {
        return listener;
    }
}
