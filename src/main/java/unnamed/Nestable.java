package unnamed;

/**
 * Marks a class JsonBinder builds through its no-arg constructor and binds from a nested JSON
 * object.
 */
public interface Nestable {
}
