package unnamed;

/**
 * A robot reply template; its id comes from the TemplateType annotation.
 */
public abstract class BaseTemplate extends BaseMessage {

    public final String getTemplateId() {
        TemplateType type = getClass().getAnnotation(TemplateType.class);
        return type == null ? null : type.value();
    }
}
