/*
 * Command 700 with no fields; serializing it yields only the cmd key.
 */
package unnamed;

@MessageType(code = 700)
public class EmptyResponseMessage extends BaseMessage {
}
