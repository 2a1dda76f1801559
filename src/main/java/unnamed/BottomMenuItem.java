/*
 * Immutable value for one bottom-menu entry: its type, an optional title and subtitle, and whether
 * it is enabled.
 */
package unnamed;

/**
 * One item of the session screen's bottom menu.
 */
public final class BottomMenuItem {

    public enum Type {
        ENTRANCE, EVALUATE, REQUEST_STAFF, CLOSE_SESSION, CONTACT
    }

    private final Type type;
    private final String title;
    private final String subtitle;
    private final boolean enabled;

    /**
     * The short constructors leave title and subtitle null and default to enabled, so an ENTRANCE
     * item built this way has no label text in BottomMenu.
     */
    public BottomMenuItem(Type type) {
        this(type, null, null, true);
    }

    public BottomMenuItem(Type type, boolean enabled) {
        this(type, null, null, enabled);
    }

    public BottomMenuItem(Type type, String title, String subtitle, boolean enabled) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
