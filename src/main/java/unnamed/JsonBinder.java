/*
 * Fills objects from org.json data by reflection. bindFields goes through the JsonField fields
 * declared on the target's own class and converts each keyed value according to the field's type.
 * Nestable fields and list elements are created with newInstance and bound recursively. parseList
 * and parseArrayItem handle arrays, and parseList recurses for lists of lists. Errors are caught
 * and printed for each field or element, so binding carries on past a bad value.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonBinder {
    /**
     * Builds one element of elementType from jArray at index. A Nestable type needs a no-arg
     * constructor that newInstance can reach; a missing object or a failed creation gives null.
     * Element types come from generic arguments, so they match boxed classes such as Integer,
     * never int. Any unlisted type gives null, which keeps the list as long as the array.
     */
    private static Object parseArrayItem(JSONArray jArray, int index, Class<?> elementType) {
        if (Nestable.class.isAssignableFrom(elementType)) {
            JSONObject elementJson = jArray.optJSONObject(index);
            if (elementJson == null) {
                return null;
            }
            try {
                Nestable item = (Nestable) elementType.newInstance();
                bindFields(item, elementJson);
                return item;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (elementType == String.class) {
            // optString converts values that are not strings, so 1 becomes "1".
            return jArray.optString(index);
        } else if (elementType == Integer.class) {
            return jArray.optInt(index);
        } else if (elementType == Long.class) {
            return jArray.optLong(index);
        } else if (elementType == Float.class) {
            return (float) jArray.optDouble(index);
        } else if (elementType == Double.class) {
            return jArray.optDouble(index);
        } else if (elementType == Boolean.class) {
            return jArray.optBoolean(index);
        } else if (elementType == JSONObject.class) {
            return jArray.optJSONObject(index);
        } else if (elementType == JSONArray.class) {
            return jArray.optJSONArray(index);
        } else if (elementType == Object.class) {
            return jArray.opt(index);
        }
        return null;
    }

    /**
     * Returns the first type argument, such as String for List<String>; a raw type gives null.
     */
    private static Type getTypeArgument(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments != null && arguments.length > 0) {
                return arguments[0];
            }
        }
        return null;
    }

    /**
     * Never returns null. An element type that is neither a class nor a parameterized List, such
     * as null from a raw List or a wildcard, gives an empty list even for a non-empty array. For
     * example, List<List<Integer>> on [[1,2],[3]] gives [[1,2],[3]].
     */
    private static List<Object> parseList(JSONArray jArray, Type elementType) {
        List<Object> list = new ArrayList<>();

        if (jArray == null || jArray.length() == 0) {
            return list;
        }

        if (elementType instanceof Class<?>) {
            for (int i = 0; i < jArray.length(); i++) {
                list.add(parseArrayItem(jArray, i, (Class<?>) elementType));
            }
        } else if (elementType instanceof ParameterizedType) {
            // Nested lists are parsed recursively from nested arrays
            ParameterizedType pType = (ParameterizedType) elementType;
            if (pType.getRawType() instanceof Class
                    && List.class.isAssignableFrom((Class<?>) pType.getRawType())) {
                for (int i = 0; i < jArray.length(); i++) {
                    list.add(parseList(jArray == null ? null : jArray.optJSONArray(i),
                            getTypeArgument(pType)));
                }
            }
        }

        return list;
    }

    /**
     * Fills the fields of {@code target} annotated with {@link JsonField} from {@code json}.
     */
    public static void bindFields(Object target, JSONObject json) {
        if (json == null) {
            return;
        }

        // getDeclaredFields covers only the runtime class, so annotated fields declared in
        // superclasses are not bound by this call.
        Field[] fields = target.getClass().getDeclaredFields();
        for (Field field : fields) {
            final JsonField bindingField = field.getAnnotation(JsonField.class);
            if (bindingField == null) {
                continue;
            }

            try {
                Object value;
                final Class<?> fieldType = field.getType();
                final String key = bindingField.key();
                // Needed because the annotated fields are private.
                field.setAccessible(true);

                if (fieldType == String.class) {
                    value = JsonUtils.getString(json, key);
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    // Numeric and boolean branches set the field themselves and continue, so they
                    // skip the shared set at the end of the loop.
                    field.set(target, JsonUtils.getInt(json, key));
                    continue;
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(target, JsonUtils.getLong(json, key));
                    continue;
                } else if (fieldType == float.class || fieldType == Float.class) {
                    field.set(target, (float) JsonUtils.getDouble(json, key));
                    continue;
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(target, JsonUtils.getDouble(json, key));
                    continue;
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    // The value is read as text, and Boolean.valueOf returns true only for "true"
                    // in any letter case, so any other text gives false.
                    field.set(target, Boolean.valueOf(JsonUtils.getString(json, key)));
                    continue;
                } else if (fieldType == JSONObject.class) {
                    value = JsonUtils.getJSONObject(json, key);
                } else if (fieldType == JSONArray.class) {
                    value = JsonUtils.getJSONArray(json, key);
                } else if (fieldType == Object.class) {
                    value = json == null ? null : json.opt(key);
                } else if (Nestable.class.isAssignableFrom(fieldType)) {
                    JSONObject nestJson = JsonUtils.getJSONObject(json, key);
                    // When the key holds no object, the field keeps its current value; otherwise a
                    // fresh instance replaces it.
                    if (nestJson != null) {
                        Nestable subObj = (Nestable) fieldType.newInstance();
                        bindFields(subObj, nestJson);
                        field.set(target, subObj);
                    }
                    continue;
                } else if (List.class.isAssignableFrom(fieldType)) {
                    JSONArray arrayJson = JsonUtils.getJSONArray(json, key);
                    // parseList never returns null, so a list field is non-null after binding even
                    // when the key is absent.
                    value = parseList(arrayJson, getTypeArgument(field.getGenericType()));
                } else {
                    // Fields of any other type are left unchanged.
                    continue;
                }

                field.set(target, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
