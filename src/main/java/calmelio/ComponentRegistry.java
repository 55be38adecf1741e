package calmelio;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Collects the buttons, menu items and labels of one window part and gives them distinct
 * mnemonics when finished. Components that already have a mnemonic keep it, and no other
 * component gets the same key. Child registries share the mnemonics of their root.
 */
public final class ComponentRegistry {

	private final List components = new ArrayList();
	private final List children = new ArrayList();

	private ComponentRegistry() {
	}

	public static ComponentRegistry create() {
		return new ComponentRegistry();
	}

	/**
	 * Returns a registry whose components are given mnemonics together with this one's.
	 */
	public ComponentRegistry createChild() {
		final ComponentRegistry child = new ComponentRegistry();
		// The child's components get mnemonics only when this registry is finished. Finishing the
		// child alone does not see this registry's keys.
		children.add(child);
		return child;
	}

	public void register(JComponent component) {
		components.add(component);
	}

	/**
	 * Assigns the mnemonics; call once, after every component has been registered.
	 */
	public void finish() {
		final List all = new ArrayList();
		// This registry's components come first, then its children's in creation order. That order
		// decides who gets a contested letter.
		collect(all);
		final Set used = new HashSet();
		for (Iterator it = all.iterator(); it.hasNext();) {
			final int key = getMnemonic((JComponent) it.next());
			if (key != 0) {
				// Keys are stored upper-case, so 'a' and 'A' count as the same key.
				used.add(String.valueOf(Character.toUpperCase((char) key)));
			}
		}
		for (Iterator it = all.iterator(); it.hasNext();) {
			final JComponent component = (JComponent) it.next();
			// Components that already have a mnemonic keep it. The set already holds their keys,
			// so no one else can take them.
			if (getMnemonic(component) == 0) {
				assignMnemonic(component, used);
			}
		}
	}

	/**
	 * Finishes the registry and gives all registered buttons the size of the largest one.
	 */
	public void equalizeSizes() {
		// Calls finish itself, so callers must not call finish as well. Only this registry's own
		// buttons are resized, not the children's.
		finish();
		int width = 0;
		int height = 0;
		for (Iterator it = components.iterator(); it.hasNext();) {
			final Object component = it.next();
			if (component instanceof AbstractButton) {
				final Dimension size = ((AbstractButton) component).getPreferredSize();
				// For example, buttons of 80x24 and 100x22 both become 100x24.
				width = Math.max(width, size.width);
				height = Math.max(height, size.height);
			}
		}
		for (Iterator it = components.iterator(); it.hasNext();) {
			final Object component = it.next();
			if (component instanceof AbstractButton) {
				((AbstractButton) component).setPreferredSize(new Dimension(width, height));
			}
		}
	}

	private void collect(List all) {
		all.addAll(components);
		for (Iterator it = children.iterator(); it.hasNext();) {
			((ComponentRegistry) it.next()).collect(all);
		}
	}

	private static int getMnemonic(JComponent component) {
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getMnemonic();
		}
		if (component instanceof JLabel) {
			return ((JLabel) component).getDisplayedMnemonic();
		}
		return 0;
	}

	private static String getText(JComponent component) {
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getText();
		}
		if (component instanceof JLabel) {
			return ((JLabel) component).getText();
		}
		return null;
	}

	/**
	 * Prefers the first letter of a word, then any other letter or digit of the text.
	 */
	private static void assignMnemonic(JComponent component, Set used) {
		final String text = getText(component);
		if (text == null || text.length() == 0) {
			return;
		}
		int index = -1;
		for (int i = 0; i < text.length() && index < 0; i++) {
			// A word starts after a space or a hyphen. For example, "Save As" tries S, then A.
			final boolean wordStart = i == 0 || text.charAt(i - 1) == ' ' || text.charAt(i - 1) == '-';
			if (wordStart && isFree(text.charAt(i), used)) {
				index = i;
			}
		}
		// The fallback is any free letter or digit, in text order.
		for (int i = 0; i < text.length() && index < 0; i++) {
			if (isFree(text.charAt(i), used)) {
				index = i;
			}
		}
		// With no free character, the component stays without a mnemonic.
		if (index < 0) {
			return;
		}
		final char key = Character.toUpperCase(text.charAt(index));
		used.add(String.valueOf(key));
		if (component instanceof AbstractButton) {
			((AbstractButton) component).setMnemonic(key);
			((AbstractButton) component).setDisplayedMnemonicIndex(index);
		} else {
			((JLabel) component).setDisplayedMnemonic(key);
			((JLabel) component).setDisplayedMnemonicIndex(index);
		}
	}

	private static boolean isFree(char ch, Set used) {
		// Limited to ASCII, where the upper-case letter or digit equals its KeyEvent key code.
		return Character.isLetterOrDigit(ch) && ch < 128 && !used.contains(String.valueOf(Character.toUpperCase(ch)));
	}
}
