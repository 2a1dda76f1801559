/*
 * Message with type code 205 whose template field holds a JSON string; parseJson reads the id from
 * it, creates the matching BaseTemplate, and that template fills itself from the same object.
 */
package unnamed;

import org.json.JSONObject;

@MessageType(code = 205)
public class RobotReplyMessage extends BaseMessage {
    @JsonField(key = "template")
    private String template;
    private BaseTemplate content;

    public final BaseTemplate getContent() {
        return content;
    }

    @Override
    protected void parseJson(JSONObject json) {
        super.parseJson(json);

        JSONObject contentJson = JsonUtils.parseObject(template);
        // When no id is found, content stays null; the default branch does the same for an
        // unrecognised id.
        String id = JsonUtils.getString(contentJson, "id");
        if (id == null) {
            return;
        }

        // The template id selects the concrete template; custom templates are not bound
        switch (id) {
            case "order_list":
                content = new OrderListTemplate();
                break;
            case "card_layout":
                content = new BotListMessage();
                break;
            case "pair":
                content = new PairTemplate();
                break;
            case "custom":
                content = new CustomTemplate();
                return;
            default:
                return;
        }

        // Reached only for order_list, card_layout and pair; for example, id pair creates a
        // PairTemplate and binds it from contentJson.
        content.fromJson(contentJson);
    }
}
