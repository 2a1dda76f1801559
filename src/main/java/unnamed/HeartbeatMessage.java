/*
 * Command 163 with no fields; its serialized form is just the cmd.
 */
package unnamed;

@MessageType(code = 163)
public class HeartbeatMessage extends BaseMessage {
}
