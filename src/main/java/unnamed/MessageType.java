/*
 * Runtime annotation on a class that gives its integer message type code and a cacheable flag,
 * which defaults to true.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageType {
    int code();

    boolean cacheable() default true;
}
