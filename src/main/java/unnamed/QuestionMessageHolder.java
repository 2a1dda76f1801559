package unnamed;

/**
 * Shows a question the user picked, in a bubble.
 */
public class QuestionMessageHolder extends TextTemplateHolder {
}
