package unnamed;

/**
 * A service command that is also a message attachment.
 */
public abstract class Message extends JsonAttachment implements YsfAttachment {
}
