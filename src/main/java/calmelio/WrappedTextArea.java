/*
 * Builds a read-only, transparent, unfocusable JTextArea for a message and sizes it to the text.
 * Text whose unwrapped width fits within the limit keeps that size; longer text is word-wrapped at
 * the limit, widened if needed to fit its longest word, and then narrowed by a binary search to
 * the smallest width that needs no more lines than at the limit.
 */
package calmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

public class WrappedTextArea extends javax.swing.JTextArea {
	private static final Border border = new CompoundBorder(
			new MatteBorder(0, 0, 1, 0, UIManager.getColor("Label.foreground")),
			new EmptyBorder(0, 1, 1, 1)
		);
	
	/**
	 * Like {@link #createWrappedArea(String, Font, int)} in the label font and the given colour.
	 */
	public static JComponent create(String text, Color color, int maxDefaultWidth) {
		JComponent area = createWrappedArea(text, UIManager.getFont("Label.font"), maxDefaultWidth);
		area.setForeground(color);
		return area;
	}

	/**
	 * Like {@link #create(String, Color, int)} with the usual width of 400.
	 */
	public static JComponent create(String text, Color color) {
		return create(text, color, 400);
	}

	/**
	 * Construct a wrapped text area respecting the given maximal default width.
	 */
	public static JComponent createWrappedArea(String text, Font textAreaFont, int maxDefaultWidth) {
		Logger log = LogFactory.getLogger("q.textLabel.autoWrapping");
		if(log.isDebugEnabled())
			log.debug("'" + text + "' - maxDefaultWidth=" + maxDefaultWidth);
		
		JTextArea area = new JTextArea(text);
		
		area.setEditable(false);
		area.setFocusable(false);
		area.setOpaque(false);
		area.setMargin(new Insets(0,0,0,0));
		area.setFont(textAreaFont);
		area.setBorder(new EmptyBorder(0, 0, 0, 0));

		// Alpha 0 makes the background fully transparent.
		area.setBackground(new Color(0,0,0,0));

		//size of the unwrapped text
		Dimension preferredSize = area.getPreferredSize();
		if(log.isDebugEnabled())
			log.debug(" preferredSize for text=" + preferredSize.width +"x" + preferredSize.height);
		
		if(preferredSize.width <= maxDefaultWidth) {
			if(log.isDebugEnabled())
				log.debug(" already smaller than maxDefaultWidth");
			RectangleUtils.applySize(area, preferredSize);
			return area;
		}
		
		//the width must at least fit the longest word
		maxDefaultWidth = Math.max(maxDefaultWidth, widestWordWidth(text, textAreaFont));

		area.setLineWrap(true);
		area.setWrapStyleWord(true);

		// A fixed width with unbounded height makes the preferred height follow the number of
		// wrapped lines at that width.
		area.setSize(new Dimension(maxDefaultWidth, Integer.MAX_VALUE));
		area.setMinimumSize(new Dimension(1,1));
		
		// At the widest allowed width the text needs the fewest lines, so this is the height to
		// keep.
		int minHeight = area.getPreferredSize().height;
		if(log.isDebugEnabled())
			log.debug(" minHeight=" + minHeight);
		
		// min stays a width needing more height than minHeight, with 10 taken as too narrow, and
		// max a width that fits; mid rounds up. Example: 10 and 400 give mid 205, which becomes
		// max if it still fits in minHeight and min otherwise.
		int min = 10;
		int max = maxDefaultWidth;
		//binary search for the smallest width that keeps the minimal height
		while(max-min > 1) {
			int mid = (min + 1 + max) / 2;
			area.setSize(new Dimension(mid, Integer.MAX_VALUE));
			Dimension midPrefSize = area.getPreferredSize();
			if(log.isDebugEnabled())
				log.debug(" preferredSize for width=" + mid + ": " + midPrefSize.width +"x" + midPrefSize.height);

			// A narrower width needing fewer lines than the limit contradicts the measurement, so
			// the text is logged and the search stops.
			if(midPrefSize.height < minHeight) {
				log.error("error detecting size for following message (maxDefaultWidth = " + maxDefaultWidth + ")");
				log.error(TextUtils.describe(text));
				
				break;
			} else if(midPrefSize.height > minHeight) {
				min = mid;
			} else {
				max = mid;
			}
		}
		// When the search narrows to adjacent widths this equals max; after the early stop it is
		// one past the last width found too narrow.
		max = min+1;

		if(log.isDebugEnabled())
			log.debug(" preferredSize for '" + text + "': " + max + "x" + minHeight);

		RectangleUtils.applySize(area, new Dimension(max, minHeight));

		return area;
	}
	
	public static JComponent createLabel(String text, Font textAreaFont) {
		JLabel textLabel = new JLabel(text);
		textLabel.setFont(textAreaFont);
		return textLabel;
	}
	
	/**
	 * Returns the width of the longest word in the given font.
	 */
	private static int widestWordWidth(String text, Font font) {
		JLabel label = new JLabel();
		label.setFont(font);
		label.setBorder(null);
		
		int maxWidth = 0;
		// Words are split only on spaces and newlines; empty text gives 0, leaving the limit
		// unchanged.
		StringTokenizer st = new StringTokenizer(text, " \n", false);
		while(st.hasMoreTokens()) {
			label.setText(st.nextToken());
	    	maxWidth = Math.max(maxWidth, label.getPreferredSize().width);
		}
		
		return maxWidth;
	}
}
