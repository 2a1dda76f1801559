package unnamed;

/**
 * Shows a drawer list template's label in a bubble.
 */
public class DrawerListTemplateHolder extends TextTemplateHolder {
}
