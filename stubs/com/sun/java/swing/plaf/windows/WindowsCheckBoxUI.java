/*
 * Stand-in for the JDK's Windows look-and-feel check box UI of the same name, which exists only in
 * Windows builds of the JDK and is not accessible since Java 9: a subclass of the Windows
 * radio button UI, as in the JDK.
 */
package com.sun.java.swing.plaf.windows;

public class WindowsCheckBoxUI extends WindowsRadioButtonUI {
    private static final String propertyPrefix = "CheckBox" + ".";

    public String getPropertyPrefix() {
        return propertyPrefix;
    }
}
