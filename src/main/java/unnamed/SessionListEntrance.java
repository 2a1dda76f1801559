package unnamed;

import java.io.Serializable;

/**
 * The button on the session screen that opens the app's session list.
 */
public final class SessionListEntrance implements Serializable {

    public enum Position {
        TOP_LEFT, TOP_RIGHT
    }

    private final Position position;
    private final int imageResId;

    public SessionListEntrance(Position position, int imageResId) {
        this.position = position;
        this.imageResId = imageResId;
    }

    public Position getPosition() {
        return position;
    }

    public int getImageResId() {
        return imageResId;
    }
}
