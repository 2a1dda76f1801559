package unnamed;

/**
 * One question of a robot answer, with its answer text and flags.
 */
public final class RobotAnswer {
    public long id;
    public String question;
    public String answer;
    public int answerFlag;
}
