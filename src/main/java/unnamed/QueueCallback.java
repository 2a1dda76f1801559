package unnamed;

/**
 * Told when the user gives up waiting in the queue.
 */
public interface QueueCallback {
    void cancelQueue();
}
