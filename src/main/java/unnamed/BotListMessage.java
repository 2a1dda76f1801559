/*
 * Maps a robot card-list template from JSON into fields by their JsonField keys: a title, a list
 * of cards, and an action for the whole list. Each card holds rows of buttons plus an optional
 * action and footer action. Where a list is absent, the getters return a new empty list, so
 * callers can loop without null checks.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A robot's list of cards; each card is rows of text or picture buttons, and the list or a card
 * may carry an action (open a link, send a block, show more, open a card).
 */
@TemplateType("card_layout")
public class BotListMessage extends BaseTemplate {

    public static final class BotAction implements Nestable {
        @JsonField(key = "type")
        private String type;
        @JsonField(key = "target")
        private String target;
        @JsonField(key = "params")
        private String params;
        @JsonField(key = "label")
        private String label;
        @JsonField(key = "title")
        private String title;

        public String getType() {
            // An absent type reads as "", so comparisons against type names need no null check.
            return type == null ? "" : type;
        }

        public String getTarget() {
            return target;
        }

        public String getParams() {
            return params;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }
    }

    public static final class CardButton implements Nestable {
        @JsonField(key = "type")
        private String type;
        @JsonField(key = "content")
        private String content;
        @JsonField(key = "color")
        private String color;
        @JsonField(key = "align")
        private String align;
        @JsonField(key = "flag")
        private String flag;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }

        public String getAlign() {
            // Alignment defaults to "left" when the button has none.
            return align == null ? "left" : align;
        }

        /** Style bits of flag: 1 bold, 2 italic, 4 underline, 8 single line. */
        public boolean hasStyle(int style) {
            // An empty flag, or one that is not a number, means no style.
            if (TextUtils.isEmpty(flag)) {
                return false;
            }
            try {
                // Every bit of style must be set. For flag "5", hasStyle(1) and hasStyle(4) are
                // true, hasStyle(2) is false, and hasStyle(3) is false because 5 & 3 = 1.
                return (Integer.parseInt(flag) & style) == style;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    public static final class BotCard implements Nestable {
        /**
         * The JSON "body" is a list of rows, and each row is a list of buttons.
         */
        @JsonField(key = "body")
        private List<List<CardButton>> rows;
        @JsonField(key = "action")
        private BotAction action;
        @JsonField(key = "footer")
        private BotAction footerButton;

        public List<List<CardButton>> getRows() {
            return rows == null ? new ArrayList<List<CardButton>>() : rows;
        }

        public BotAction getAction() {
            return action;
        }

        public BotAction getFooterButton() {
            return footerButton;
        }
    }

    /**
     * The list's title is filled from the "label" key.
     */
    @JsonField(key = "label")
    private String title;
    @JsonField(key = "list")
    private List<BotCard> cards;
    @JsonField(key = "action")
    private BotAction action;

    public String getTitle() {
        return title;
    }

    public List<BotCard> getCards() {
        return cards == null ? new ArrayList<BotCard>() : cards;
    }

    public BotAction getAction() {
        return action;
    }
}
