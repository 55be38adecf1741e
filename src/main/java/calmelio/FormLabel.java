/*
 * Creates form labels whose text may get a trailing colon and right alignment, both set by static
 * switches shared by all instances. The switches are read only when a label is created, so
 * changing them affects only labels made afterwards.
 */
package calmelio;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A label for form rows that can get a trailing colon and be aligned
 * to the right.
 */
public final class FormLabel
    extends TruncatedLabel
{
    public static FormLabel create(String label, ChangeEvent2 mka)
    {
        return new FormLabel(withColon(label), mka);
    }


    public static JLabel create(String label)
    {
        return new FormLabel(withColon(label), null);
    }


    public static void setColonSuffix(boolean on)
    {
        colonSuffix = on;
    }


    public static void setRightAligned(boolean on)
    {
        rightAligned = on;
    }


    public static String withColon(String label)
    {
        if (label == null) return "";

        // A colon is added only when the switch is on, the text lacks one and Text.getDisplayText
        // gives non-null; e.g. "Name" becomes "Name:" while "Name:" stays as is.
        if (colonSuffix && !label.endsWith(":"))
            if (Text.getDisplayText(label) != null)
                label = label + ":";

        return label;
    }


    private FormLabel(String text, ChangeEvent2 mka)
    {
        Checks.requireNonNull((Object)text);
        mnemonic = mka;

        if (rightAligned)
            setHorizontalAlignment(SwingConstants.RIGHT);

        setText(text);
    }


    public String toString()
    {
        return getText();
    }


    private final ChangeEvent2 mnemonic;
    private static boolean colonSuffix;
    private static boolean rightAligned;
}
