/*
 * Message with type code 211 whose bot array is bound into a list of BotAction entries.
 */
package unnamed;

import java.util.List;

@MessageType(code = 211)
public class BotList extends BaseMessage {
    @JsonField(key = "bot")
    private List<BotAction> bots;

    public final List<BotAction> getBots() {
        return bots;
    }
}
