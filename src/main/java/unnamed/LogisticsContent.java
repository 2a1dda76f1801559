/*
 * Models a logistics template. JSON keys fill the label, the list of transport steps and a footer
 * action. The expanded flag is view state that starts false and is set only by expand. The step
 * getters never return null, and getLatest takes the first element of the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A robot's logistics card: label, title, the transport steps (newest first) and a footer link.
 */
@TemplateType("qiyu_template_logistic")
public class LogisticsContent extends BaseTemplate {

    public static final class LogisticsItem implements Nestable {
        @JsonField(key = "message")
        private String message;
        @JsonField(key = "time")
        private String time;

        public String getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }
    }

    public static final class Footer implements Nestable {
        @JsonField(key = "title")
        private String title;
        @JsonField(key = "url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    @JsonField(key = "label")
    private String label;
    @JsonField(key = "list")
    private List<LogisticsItem> transportItems;
    @JsonField(key = "action")
    private Footer footer;
    private boolean expanded;

    public String getLabel() {
        return label;
    }

    /** The newest transport step, or an empty one. */
    public LogisticsItem getLatest() {
        List<LogisticsItem> items = getTransportItems();
        // An empty list yields a fresh step with null message and time rather than null, so
        // callers can read it without a check.
        return items.isEmpty() ? new LogisticsItem() : items.get(0);
    }

    public List<LogisticsItem> getTransportItems() {
        // A missing list gives a new empty list on each call; adding to it stores nothing in the
        // card.
        return transportItems == null ? new ArrayList<LogisticsItem>() : transportItems;
    }

    public Footer getFooter() {
        return footer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
    }
}
