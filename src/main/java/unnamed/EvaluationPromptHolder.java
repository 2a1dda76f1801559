package unnamed;

/**
 * Shows a robot's answer (its label, questions and hint) in a bubble.
 */
public class EvaluationPromptHolder extends TextTemplateHolder {
}
