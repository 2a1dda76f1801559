package unnamed;

/**
 * The app's bubble and title bar style for the session screen (0 keeps the default).
 */
public final class StyleConfig {

    public static final class TitleBar {
        public int color;
    }

    public int leftBubble;
    public int rightBubble;
    public int leftTextColor;
    public int rightTextColor;
    public boolean titleBarEnabled;
    public TitleBar titleBar;
}
