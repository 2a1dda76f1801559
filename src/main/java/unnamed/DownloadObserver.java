/*
 * Receives a download's lifecycle events: start, progress, completion, failure and cancellation.
 */
package unnamed;

public interface DownloadObserver {
    void onStart();

    void onProgress(long current);

    void onComplete();

    void onFailure(long error);

    void onCancel();
}
