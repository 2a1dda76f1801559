package unnamed;

/**
 * Shows a card template's label in a bubble.
 */
public class CardTemplateHolder extends TextTemplateHolder {
}
