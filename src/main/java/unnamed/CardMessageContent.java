/*
 * Template bound from JSON. The "card" key fills the card shown in the list, and "detail" fills
 * the popup content, whose "list" holds groups, each a list of items with buttons. Each getter
 * returns an empty value in place of a missing field, so callers need no null checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A card message: the card shown in the list, and its details (title and groups of items)
 * shown in a popup.
 */
@TemplateType("qiyu_template_card")
public class CardMessageContent extends BaseTemplate {

    public static final class CardContent implements Nestable {

        public static final class CardItem implements Nestable {
            @JsonField(key = "list")
            private List<BotListMessage.CardButton> buttons;

            /**
             * Builds a new array on each call; a missing list gives a zero-length array.
             */
            public BotListMessage.CardButton[] getButtons() {
                return buttons == null ? new BotListMessage.CardButton[0]
                        : buttons.toArray(new BotListMessage.CardButton[0]);
            }
        }

        @JsonField(key = "title")
        private String title;
        @JsonField(key = "list")
        private List<List<CardItem>> groups;

        public String getTitle() {
            return title;
        }

        public List<List<CardItem>> getGroups() {
            // The fallback list is new on each call, so anything added to it is not kept.
            return groups == null ? new ArrayList<List<CardItem>>() : groups;
        }
    }

    @JsonField(key = "card")
    private BotListMessage.BotCard botList;
    @JsonField(key = "detail")
    private CardContent cardContent;

    public BotListMessage.BotCard getBotList() {
        return botList == null ? new BotListMessage.BotCard() : botList;
    }

    public CardContent getCardContent() {
        return cardContent == null ? new CardContent() : cardContent;
    }
}
