package unnamed;

import java.io.Serializable;

/**
 * The session screen's look, passed to the message fragment in its arguments.
 */
public final class SessionCustomization implements Serializable {
    public String sessionBackground;
    public int sessionBackgroundColor;
    public String backgroundUri;
    public int backgroundColor;
    public int leftBubble;
    public int rightBubble;
    public int leftTextColor;
    public int rightTextColor;
    public boolean titleBarEnabled;
    public int titleBarColor;
    public int inputPanelMode;
}
