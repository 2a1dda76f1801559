package unnamed;

/**
 * A service command with its wire code.
 */
public interface YsfAttachment extends CommandResult {
    int getCmd();
}
