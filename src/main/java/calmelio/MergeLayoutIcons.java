package calmelio;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Utility class with some icons used in the merge view layouts.
 */
public final class MergeLayoutIcons
{


    /**
     * Return the icon for left, right, and above view layout
     */
    public static Icon getAllIcon()
    {
        return ALL_ICON;
    }

    /**
     * Return the icon for left-right-above view layout
     */
    public static Icon getLeftRightAboveIcon()
    {
        return LEFT_RIGHT_ABOVE_ICON;
    }

    /**
     * Return the icon for left and merge view layout
     */
    public static Icon getLeftIcon()
    {
        return LEFT_ICON;
    }

    /**
     * Return the icon for right and merge view layout
     */
    public static Icon getRightIcon()
    {
        return RIGHT_ICON;
    }

    private static final Icon ALL_ICON
        = loadIcon("mergelayout-all.png");

    private static final Icon LEFT_RIGHT_ABOVE_ICON
        = loadIcon("mergelayout-left-right-above-merge.png");

    private static final Icon LEFT_ICON
        = loadIcon("mergelayout-left-merge.png");

    private static final Icon RIGHT_ICON
        = loadIcon("mergelayout-merge-right.png");

    private MergeLayoutIcons()
    {
        super();
    }

    /**
     * A missing image resource ends the whole application with exit status 1, and class loading
     * never completes.
     */
    private static ImageIcon loadIcon(String path)
    {
        ImageIcon result;
        try
        {
            result = SwingUtil.imageFromPath(
                "/images/threewaymerge/" + path);
        }
        catch (MissingResourceException ex)
        {
            Checks.logException(ex);
            System.exit(1);
            // Never reached after System.exit; it only keeps the variable definitely assigned.
            result = null;
        }
        return result;
    }
}
