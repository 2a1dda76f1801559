package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the @FindView fields of a target with views looked up by id. Fields are taken from the
 * target's class and its superclasses, up to and including the given base class.
 */
public class ViewInjector {

    public static void inject(Class<?> baseClass, Activity activity) {
        injectWithRoot(baseClass, activity, activity.getWindow().getDecorView());
    }

    public static void injectWithRoot(Class<?> baseClass, Object target, View root) {
        Class<?> type = target.getClass();
        while (type != null) {
            for (Field field : type.getDeclaredFields()) {
                FindView findView = field.getAnnotation(FindView.class);
                if (findView == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, root.findViewById(findView.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (type == baseClass) {
                break;
            }
            type = type.getSuperclass();
        }
    }
}
