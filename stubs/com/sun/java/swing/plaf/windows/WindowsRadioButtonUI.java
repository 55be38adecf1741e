/*
 * Stand-in for the JDK's Windows look-and-feel radio button UI of the same name, which exists only
 * in Windows builds of the JDK and is not accessible since Java 9: a plain subclass of the Basic
 * radio button UI.
 */
package com.sun.java.swing.plaf.windows;

import java.awt.Color;
import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicRadioButtonUI;

public class WindowsRadioButtonUI extends BasicRadioButtonUI {
    protected Color focusColor;

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        focusColor = UIManager.getColor(getPropertyPrefix() + "focus");
    }

    protected Color getFocusColor() {
        return focusColor;
    }
}
