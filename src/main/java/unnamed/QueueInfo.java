package unnamed;

import java.io.Serializable;

/**
 * Queue options of a consultation: whether the user may quit the queue or close the session, the
 * prompt shown before quitting, and who is told when the user gives up waiting.
 */
public final class QueueInfo implements Serializable {
    private boolean quitQueueEnabled = true;
    private boolean closeSessionEnabled = true;
    private String quitQueuePrompt;
    private transient QueueCallback queueCallback;

    public boolean isQuitQueueEnabled() {
        return quitQueueEnabled;
    }

    public boolean isCloseSessionEnabled() {
        return closeSessionEnabled;
    }

    public String getQuitQueuePrompt() {
        return quitQueuePrompt;
    }

    public QueueCallback getQueueCallback() {
        return queueCallback;
    }
}
