package unnamed;

/**
 * Where a conversation stands: no session, in a session with staff, or waiting in the queue.
 */
public enum SessionState {
    NONE(0), IN_SESSION(1), IN_QUEUE(2);

    private final int value;

    SessionState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
