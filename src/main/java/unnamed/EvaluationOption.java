/*
 * Nestable rating choice bound from JSON, with a display name, an integer value and a list of tag
 * strings; EvaluationConfig keeps a list of these.
 */
package unnamed;

import java.util.List;

public final class EvaluationOption implements Nestable {
    @JsonField(key = "name")
    private String name;
    @JsonField(key = "value")
    private int value;
    @JsonField(key = "tagList")
    private List<String> tags;

    public final String getName() {
        return name;
    }

    public final int getValue() {
        return value;
    }

    public final List<String> getTags() {
        return tags;
    }
}
