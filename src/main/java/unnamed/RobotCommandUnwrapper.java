package unnamed;

/**
 * Unwraps robot session and queue commands: the command inside, or the wrapper itself when
 * there is none.
 */
public final class RobotCommandUnwrapper {

    private static final RobotCommandUnwrapper INSTANCE = new RobotCommandUnwrapper();

    public static RobotCommandUnwrapper getInstance() {
        return INSTANCE;
    }

    private static Message unwrap(BaseMessage wrapper, String inner) {
        Message message = inner == null ? null : CommandRegistry.getInstance().parseCommand(inner);
        return message == null ? wrapper : message;
    }

    public Message create(RobotSessionMessage message) {
        return unwrap(message, message.getMessage());
    }

    public Message create(RobotQueueMessage message) {
        return unwrap(message, message.getMessage());
    }
}
