/*
 * Routes a bot action to the holder method that matches its type string. "url" opens a link,
 * "block" sends the action as a message, "float" shows a popup and "popup" opens a card. Any other
 * type is ignored.
 */
package unnamed;

public final class ActionDispatcher {
    public static void dispatchAction(BotListMessage.BotAction action, BaseActionHolder holder) {
        switch (action.getType()) {
            case "url":
                holder.openUrl(action.getTarget());
                return;
            case "block":
                holder.sendAction(action.getTarget(), action.getParams(), action.getLabel());
                return;
            case "float":
                holder.showPopup();
                return;
            case "popup":
                holder.openCard(action.getTarget(), action.getParams());
                return;
            default:
                return;
        }
    }
}
