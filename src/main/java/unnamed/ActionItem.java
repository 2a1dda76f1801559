package unnamed;

/**
 * An entry the user can pick (a bot or quick entry): a label and a description.
 */
public interface ActionItem {
    String getLabel();

    String getDescription();
}
