/*
 * Holds a running HTTP request; DownloadManager cancels it and notifies threads waiting on this
 * object.
 */
package unnamed;

/**
 * 包内访问
 */
final class DownloadSession {
    HttpRequest request;

    DownloadSession(HttpRequest request) {
        this.request = request;
    }

    long timestamp;
}
