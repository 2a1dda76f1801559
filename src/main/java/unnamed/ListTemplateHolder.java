package unnamed;

/**
 * Shows a list template's label in a bubble.
 */
public class ListTemplateHolder extends TextTemplateHolder {
}
