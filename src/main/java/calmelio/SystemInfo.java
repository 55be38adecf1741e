package calmelio;

import java.io.File;
import java.util.Locale;

import javax.swing.UIManager;

import net.sf.retrotranslator.runtime.java.lang._String;

/**
 * Platform flags read once from system properties during class setup and fixed for the life of the
 * JVM.
 */
public class SystemInfo {
    private static final boolean linux;
    private static final boolean bsd;
    private static final boolean solaris;
    private static final boolean windows;
    private static final boolean windows95;
    private static final boolean windows2000;
    private static final boolean windowsXp;
    private static final boolean windows2003;
    private static final boolean windowsVista;
    private static final boolean windows7;
    private static final boolean windows64;
    private static final boolean macOs;
    private static final boolean macOsSnowLeopard;
    private static final boolean os2;
    private static final boolean webStart;
    private static final String lineSeparator;

    static {
        // Assumes os.name is set; a missing property fails class setup.
        String name = System.getProperty("os.name");
        String version = System.getProperty("os.version");
        linux = name.startsWith("Linux");
        // Names are lowercased with Locale.US so the check does not depend on the default locale.
        bsd = _String.contains(name.toLowerCase(Locale.US), "bsd");
        solaris = _String.contains(name.toLowerCase(Locale.US), "solaris")
                  || _String.contains(name.toLowerCase(Locale.US), "sunos");
        windows = name.startsWith("Windows");
        // Windows versions are matched by exact os.version strings, so only those exact values set
        // a flag.
        windows95 = windows && Comparison.equal((Object) version, (Object) "4.0");
        windows2000 = windows && Comparison.equal((Object) version, (Object) "5.0");
        windowsXp = windows && Comparison.equal((Object) version, (Object) "5.1");
        windows2003 = windows && Comparison.equal((Object) version, (Object) "5.2");
        windowsVista = windows && Comparison.equal((Object) version, (Object) "6.0");
        windows7 = windows && Comparison.equal((Object) version, (Object) "6.1");
        // This is the JVM's data model, not the OS; a 32-bit JVM on 64-bit Windows reports false.
        windows64 = windows && Comparison.equal((Object) System.getProperty("sun.arch.data.model"), (Object) "64");
        // Mac OS is detected by the mrj.version property, not by os.name.
        macOs = System.getProperty("mrj.version", null) != null;
        // The version is compared as a version, so 10.10 counts as later than 10.6.
        macOsSnowLeopard = macOs && VersionNames.compareVersions(version, "10.6") >= 0;
        os2 = _String.contains(name.toLowerCase(Locale.US), "os/2");
        // Web Start is detected by the jnlpx.jvm property.
        webStart = System.getProperty("jnlpx.jvm", null) != null;
        lineSeparator = System.getProperty("line.separator");
    }

    /**
     * Check if we are running on a Windows operating system.
     *
     * @return <code>true</code> if it is a Windows operating system, <code>false</code> otherwise.
     */
    public static boolean isWindows() {
        return windows;
    }

    /**
     * Check if we are running on Mac OS.
     *
     * @return <code>true</code> if it is Mac OS, <code>false</code> otherwise.
     */
    public static boolean isMacOs() {
        return macOs;
    }

    /**
     * Check if we are running on Mac OS X 10.6 or later.
     * @return <code>true</code> if we are running on Mac OS X 10.6 or later.
     */
    public static boolean isMacOsSnowLeopard() {
        return macOsSnowLeopard;
    }

    /**
     * Check if we need to run with the Apple LookAndFeel.
     *
     * @return <code>true</code> if it is the Apple look-and-feel, <code>false</code> otherwise.
     */
    public static boolean isAppleLookAndFeel() {
        // Looked up on every call because the look and feel can change at runtime.
        String lookAndFeel = UIManager.getLookAndFeel().getClass().getName();

        // Matches Apple look-and-feel classes by package prefix or contained package name,
        // including Quaqua.
        return lookAndFeel.startsWith("apple.") || Text.contains(lookAndFeel, ".apple.")
               || Text.contains(lookAndFeel, ".quaqua.");
    }

    /**
     * Check if we are running on Windows 95.
     *
     * @return <code>true</code> if it is Windows 95, <code>false</code> otherwise.
     */
    public static boolean isWindows95() {
        return windows95;
    }

    /**
     * Check if we are running on Windows 2000.
     *
     * @return <code>true</code> if it is Windows 2000, <code>false</code> otherwise.
     */
    public static boolean isWindows2000() {
        return windows2000;
    }

    /**
     * Check if we are running on Windows XP.
     *
     * @return <code>true</code> if it is Windows XP, <code>false</code> otherwise.
     */
    public static boolean isWindowsXp() {
        return windowsXp;
    }

    /**
     * Check if we are running on Windows Vista.
     *
     * @return <code>true</code> if it is Windows Vista, <code>false</code> otherwise.
     */
    public static boolean isWindowsVista() {
        return windowsVista;
    }

    /**
     * Checks if this platform uses the slash as file separator (and not the backslash).
     *
     * @return <code>true</code> if the file separator is a slash.
     */
    public static boolean isSlashSeparator() {
        return File.separatorChar == '/';
    }

    /**
     * Checks if this is OS/2.
     * 
     * @return <code>true</code> if this is OS/2.
     */
    public static boolean isOs2() {
        return os2;
    }

    /**
     * Get the current line separator.
     * @return the current line separator.
     */
    public static String getLineSeparator() {
        return lineSeparator;
    }
}
