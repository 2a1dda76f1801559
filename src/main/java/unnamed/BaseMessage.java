/*
 * Shared base for the command messages. The class's MessageType annotation supplies the command
 * code and the cacheable flag. Serialization writes "cmd", then every non-null JsonField-annotated
 * field declared on the concrete class, recursing into Nestable values and lists of them.
 * Subclasses override toJson to add extra keys.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseMessage extends Message {

    public final int getCmd() {
        MessageType annotation = getClass().getAnnotation(MessageType.class);
        // A class without MessageType reports command 0.
        return annotation != null ? annotation.code() : 0;
    }

    public final boolean hasFlag() {
        MessageType annotation = getClass().getAnnotation(MessageType.class);
        return annotation != null && annotation.cacheable();
    }

    @Override
    public String serialize(boolean flag) {
        return toJson(flag).toString();
    }

    private Object encodeValue(Object value) {
        if (value instanceof Nestable) {
            value = toJsonObject((Nestable) value);
        } else if (value instanceof List) {
            // Nestable items are replaced in place, so after serialization the message's own list
            // holds JSONObjects.
            List<Object> list = (List<Object>)value;
            for (int i = 0; i < list.size(); ++i) {
                Object item = list.get(i);
                if (item instanceof Nestable) {
                    list.set(i, toJsonObject((Nestable) item));
                }
            }
        }

        return value;
    }

    protected JSONObject toJsonObject(Nestable object) {
        JSONObject json = new JSONObject();
        putFields(json, object);
        return json;
    }

    protected JSONObject toJson(boolean flag) {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "cmd", getCmd());
        putFields(json, this);
        return json;
    }

    private void putFields(JSONObject json, Object object) {
        // Only the runtime class's own declared fields are read, so annotated superclass fields
        // are not written; a transient modifier does not exclude a field here.
        for (Field field : object.getClass().getDeclaredFields()) {
            JsonField annotation = field.getAnnotation(JsonField.class);
            if (annotation == null) {
                continue;
            }

            try {
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null) {
                    // Null values are skipped, so the key is absent rather than JSON null;
                    // primitive fields are never null and are always written, even as 0.
                    json.put(annotation.key(), encodeValue(value));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
