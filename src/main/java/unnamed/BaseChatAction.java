package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * An action of the session's input panel (a title and an icon); its results come back to the
 * fragment it belongs to, under request codes of its own.
 */
public abstract class BaseChatAction implements Serializable {

    private final int titleId;
    private final int iconId;
    private transient Fragment container;
    private int index;

    protected BaseChatAction(int titleId, int iconId) {
        this.titleId = titleId;
        this.iconId = iconId;
    }

    public Fragment getContainer() {
        return container;
    }

    /** The fragment the action belongs to, and its place among the panel's actions. */
    public void setContainer(Fragment container, int index) {
        this.container = container;
        this.index = index;
    }

    /** A request code of this action: its place in the high bits, the code in the low byte. */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
