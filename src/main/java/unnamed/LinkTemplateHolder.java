package unnamed;

/**
 * Shows a link template's label in a bubble.
 */
public class LinkTemplateHolder extends TextTemplateHolder {
}
