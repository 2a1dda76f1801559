package unnamed;

import java.io.Serializable;

/**
 * An app entrance shown as an item of the session screen's bottom menu.
 */
public final class MenuEntrance implements Serializable {
    private final String title;
    private final String subtitle;

    public MenuEntrance(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
