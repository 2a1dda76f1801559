package unnamed;

/**
 * Item actions of the message list.
 */
public final class ItemActionHelper {

    private ItemActionHelper() {
    }

    /** Marks a listener of item actions that knows its adapter. */
    public interface ActionListener {
    }
}
