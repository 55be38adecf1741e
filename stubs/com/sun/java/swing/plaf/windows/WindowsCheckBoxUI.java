/*
 * Stand-in for the JDK's Windows look-and-feel check box UI of the same name, which exists only in
 * Windows builds of the JDK and is not accessible since Java 9: a plain subclass of the Basic
 * check box UI.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicCheckBoxUI;

public class WindowsCheckBoxUI extends BasicCheckBoxUI {
}
