package unnamed;

/**
 * Records when a session with a robot began.
 */
public final class RobotSessionNotifier {

    private static final RobotSessionNotifier INSTANCE = new RobotSessionNotifier();

    private long lastRobotSession;

    public static RobotSessionNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyRobotSession() {
        lastRobotSession = System.currentTimeMillis();
    }
}
