/*
 * Lets callers set a window's always-on-top state through reflection, so the class loads even
 * where that method is absent. The static block looks the method up once, only when FeatureFlags
 * allows it, and setAlwaysOnTop does nothing while that lookup has not succeeded.
 */
package calmelio;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Support making a Window "always on top" where this is supported.
// Uses reflection to access the relevant methods and falls back
// to a no-op if anything fails.
public final class AlwaysOnTopSupport
{
    private static final ComponentLogger log = LogFactory.getLogger("q.frameactivator");

    private static Method setAlwaysOnTopMethod;
    private static Method pointerInfoMethod;
    
    static Class windowClass;


    static {
        if (FeatureFlags.isSupported()) {
            try {
                Class cls = windowClass;
                if (cls == null) {
                    Window[] arr = new Window[0];
                    // The component type of a Window array is Window.class itself.
                    cls = arr.getClass().getComponentType();
                    windowClass = cls;
                }
                setAlwaysOnTopMethod = cls.getMethod("setAlwaysOnTop", new Class[] { Boolean.TYPE });
                cls = Class.forName("java.awt.MouseInfo");
                pointerInfoMethod = cls.getMethod("getPointerInfo", new Class[0]);
            }
            catch (Throwable e) {
                // Any failure is only logged, and a field not yet assigned stays null.
                log.error(e.getMessage(), e);
            }
        }
    }

    public static void setAlwaysOnTop(Window window, boolean enabled)
    {
        if (setAlwaysOnTopMethod == null) {
            return;
        }
        try {
            // Invocation failures are logged and swallowed, never passed to the caller.
            setAlwaysOnTopMethod.invoke(window, Boolean.valueOf(enabled));
        }
        catch (IllegalAccessException e) {
            log.error(e.getMessage(), e);
        }
        catch (InvocationTargetException e) {
            log.error(e.getMessage(), e);
        }
    }

}
