/*
 * Menu action that opens the mail client on a mailto URI built from subclass hooks. When the
 * feature flag allows, the constructor looks up java.awt.Desktop and its mail(URI) method by
 * reflection and logs any failure. Without them the action is disabled, except on macOS, where
 * perform falls back to running the open command with the URI.
 */
package calmelio;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class MailToAction extends MenuAction {
    private static final ComponentLogger errorLog = LogFactory.getLogger("q.openEmailClientAction");
    private final Object desktop;
    private final Method mailMethod;
    /**
     * Caches the URI class once it is resolved, shared by all instances.
     */
    static Class uriClass;

    protected abstract String describePerformance();

    protected abstract String getSubject();

    public MailToAction() {
        Object desktopObj = null;
        Method mailMethod = null;

        if (FeatureFlags.isDesktopApiAvailable()) {
            try {
                Class desktopClass = Class.forName("java.awt.Desktop");
                desktopObj = desktopClass.getMethod("getDesktop").invoke(null);
                if (desktopObj != null) {
                    Class uriParam = uriClass;
                    if (uriParam == null) {
                        uriParam = new URI[0].getClass().getComponentType();
                        uriClass = uriParam;
                    }
                    mailMethod = desktopClass.getMethod("mail", new Class[]{uriParam});
                }
            } catch (ClassNotFoundException e) {
                errorLog.error(e);
            } catch (NoSuchMethodException e) {
                errorLog.error(e);
            } catch (IllegalAccessException e) {
                errorLog.error(e);
            } catch (InvocationTargetException e) {
                errorLog.error(e);
            }
        }

        // On macOS the action stays enabled even without the desktop method, because perform can
        // use the open command there.
        if (!SystemInfo.isMacOs() && (desktopObj == null || mailMethod == null)) {
            setEnabled(false);
        }

        this.desktop = desktopObj;
        this.mailMethod = mailMethod;
    }

    public void perform() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("mailto:");
        buffer.append(describePerformance());

        String subject = getSubject();
        // The body is requested and added only when there is a subject; both are URL-encoded.
        if (subject != null) {
            buffer.append("?SUBJECT=");
            buffer.append(Text.urlEncode(subject));

            String body = getBody();
            if (!Text.isEmpty(body)) {
                buffer.append("&BODY=");
                buffer.append(Text.urlEncode(body));
            }
        }

        if (desktop != null && mailMethod != null) {
            try {
                // Failures from the mail call, or a URI that doesn't parse, are only logged.
                mailMethod.invoke(desktop, (URI) new URI(buffer.toString()));
            } catch (IllegalAccessException e) {
                errorLog.error(e);
            } catch (InvocationTargetException e) {
                errorLog.error(e);
            } catch (URISyntaxException e) {
                errorLog.error(e);
            }
        } else {
            Checks.check(SystemInfo.isMacOs());
            String cmd = buffer.toString();

            try {
                Runtime.getRuntime().exec(new String[]{"open", cmd});
            } catch (IOException e) {
                errorLog.error(e);
            }
        }
    }

    protected String getBody() {
        return null;
    }
}
