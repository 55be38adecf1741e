/*
 * Split-pane UI delegate that differs from BasicSplitPaneUI only in using a SplitDivider, with
 * createUI returning a fresh instance per component.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class DividerSplitPaneUI extends BasicSplitPaneUI {

    public static ComponentUI createUI(JComponent component) {
        return new DividerSplitPaneUI();
    }

    public BasicSplitPaneDivider createDefaultDivider() {
        return new SplitDivider(this);
    }

}
