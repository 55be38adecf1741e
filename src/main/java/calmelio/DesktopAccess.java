/*
 * Reaches java.awt.Desktop only through reflection to open or edit files and to ask which actions
 * are supported. A static initializer creates the one instance, and only when a GUI is available
 * and Desktop reports support; otherwise getInstance returns null. Support checks return false on
 * any reflection failure. File actions log reflection failures and return normally, but rethrow an
 * IOException raised by the desktop call itself.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DesktopAccess {
    /**
     * Can return null when no GUI is available or the desktop is unsupported, so callers must
     * check.
     */
    public static DesktopAccess getInstance() {
        return instance;
    }

    private DesktopAccess(Class desktopClass, Object desktopObject) {
        this.desktopClass = (Class) Checks.requireNonNull(desktopClass);
        this.desktopObject = Checks.requireNonNull(desktopObject);
    }

    public boolean isEditSupported() {
        // The string must name a constant of the Desktop.Action enum, which isSupported looks up
        // by name.
        return isSupported("EDIT");
    }

    public boolean isOpenSupported() {
        return isSupported("OPEN");
    }

    public void edit(File file) throws IOException {
        invokeWithFile(file, "edit");
    }

    public void open(File file) throws IOException {
        invokeWithFile(file, "open");
    }

    /**
     * Looks up the public method called actionName that takes a single File and invokes it on the
     * desktop object. A missing method or a denied access is only logged, so the call then does
     * nothing.
     */
    private void invokeWithFile(File file, String actionName) throws IOException {
        try {
            Class fileClass = DesktopAccess.fileClass;
            if (fileClass == null) {
                // Gets File.class through an array's component type and caches it in a static
                // field for later calls.
                fileClass = new File[0].getClass().getComponentType();
                DesktopAccess.fileClass = fileClass;
            }
            (desktopClass.getMethod(actionName, new Class[]{
                    fileClass})).invoke(desktopObject, new Object[]{
                                        file});
        } catch (IllegalAccessException e) {
            log.warn("illegal access", e);
        } catch (InvocationTargetException e) {
            log.warn("exception invoking method", e);
            // Only an IOException cause is passed on, rewrapped with the same message and the
            // original as its cause. Any other cause is dropped after logging.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                IOException ioe = new IOException(cause.getMessage());
                ioe.initCause(cause);
                throw ioe;
            }
        } catch (NoSuchMethodException e) {
            log.warn("method not found", e);
        }
    }

    /**
     * Reads the Desktop.Action constant named actionName and passes it to isSupported. Any result
     * other than Boolean.TRUE, and any reflection failure, yields false.
     */
    private boolean isSupported(String actionName) {
        try {
            Class actionClass = Class.forName("java.awt.Desktop$Action");
            Object actionEnum = actionClass.getField(actionName).get(null);
            Method isSupportedMethod = desktopClass.getMethod("isSupported", new Class[]{
                    actionClass});
            return Boolean.TRUE.equals(isSupportedMethod.invoke(desktopObject, new Object[]{
                                               actionEnum}));
        } catch (ClassNotFoundException e) {
            log.warn("class not found", e);
        } catch (IllegalAccessException e) {
            log.warn("illegal access", e);
        } catch (NoSuchFieldException e) {
            log.warn("no field found", e);
        } catch (InvocationTargetException e) {
            log.warn("exception invoking method", e);
        } catch (NoSuchMethodException e) {
            log.warn("method not found", e);
        }
        return false;
    }

    private final Class desktopClass;
    private final Object desktopObject;
    private static final Logger log = calmelio.LogFactory.getLogger("sc.desktop");
    /**
     * Lazily filled cache of File.class, shared by all calls to invokeWithFile.
     */
    static Class fileClass = null;
    /**
     * Remains null unless the static initializer succeeds.
     */
    private static DesktopAccess instance = null;

    // java.awt.Desktop is looked up reflectively
    static {
        // The instance is created only when isDesktopSupported returns TRUE. Every reflection
        // failure is logged and leaves it null.
        if (Environment.isGuiAvailable()) {
            try {
                Class desktopClass = Class.forName("java.awt.Desktop");
                Method isDesktopSupportedMethod = desktopClass.getMethod("isDesktopSupported");
                if (Boolean.TRUE.equals(isDesktopSupportedMethod.invoke(null))) {
                    Method getDesktopMethod = desktopClass.getMethod("getDesktop");
                    Object desktopObject = getDesktopMethod.invoke(null);
                    instance = new DesktopAccess(desktopClass, desktopObject);
                }
            } catch (ClassNotFoundException e) {
                log.warn("class not found", e);
            } catch (NoSuchMethodException e) {
                log.warn("method not found", e);
            } catch (InvocationTargetException e) {
                log.warn("error invoking method", e);
            } catch (IllegalAccessException e) {
                log.warn("error invoking method", e);
            }
        } else {
            instance = null;
        }
    }
}
