package unnamed;

/**
 * A place in the staff queue, with the refresh task that asks for the position again.
 */
public final class QueueEntry {
    public long sessionId;
    public int queueBefore;
    public boolean showNum;
    public String inQueueNotify;
    public final boolean robotQueued;
    public final long robotSessionId;
    public final long startTime;
    public Runnable refreshTask;

    public QueueEntry(long sessionId, int queueBefore, boolean showNum, String inQueueNotify, boolean robotQueued, long robotSessionId) {
        this.sessionId = sessionId;
        this.queueBefore = queueBefore;
        this.showNum = showNum;
        this.inQueueNotify = inQueueNotify;
        this.robotQueued = robotQueued;
        this.robotSessionId = robotSessionId;
        this.startTime = System.currentTimeMillis();
    }
}
