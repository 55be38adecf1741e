package calmelio;

import java.io.IOException;
import java.io.Writer;

final class TabExpandingWriter
    extends LineBufferWriter
{
    private final Writer out;
    private final boolean trimTrailing;
    private final boolean expandTabs;
    private final boolean indentTabs;
    private final int tabSize;


    private TabExpandingWriter(Writer out, boolean trimTrailing, boolean expandTabs,
                               boolean indentTabs, int tabSize)
    {
        Checks.requireNonNull(out);
        this.out = out;
        this.trimTrailing = trimTrailing;
        this.expandTabs = expandTabs;
        this.indentTabs = indentTabs;
        this.tabSize = tabSize;
    }


    protected void write(StringBuffer line, boolean append) throws IOException
    {
        int p = 0;
        char ch = 0;

        if (trimTrailing)
        {
            int n = line.length();

            // Removes trailing whitespace one char at a time from the end and stops at the first
            // non-whitespace char.
            while (n-- > 0)
            {
                if (Character.isWhitespace(line.charAt(n))) {
                    line.setLength(n);
                } else {
                    break;
                }
            }
        }

        if (expandTabs)
        {
            expandTabsFrom(0, line);

        } else if (indentTabs) {

            // Finds the end of the run of leading tabs.
            for (p = 0; p < line.length(); ++p)
            {
                if (line.charAt(p) == '\t')
                    continue;
                else
                    break;
            }

            // Starts at the first non-tab char, so the leading tabs stay as they are and
            // only later tabs expand. Each leading tab fills a whole tab stop, so columns
            // are counted from there.
            expandTabsFrom(p, line);
        }

        // The newline is added after trimming and expansion, so neither step touches it.
        if (append)
            line.append('\n');

        for (p = 0; p < line.length(); ++p)
        {
            ch = line.charAt(p);
            out.write(ch);
        }
    }


    private void expandTabsFrom(int startPos, StringBuffer line)
    {
        // replace each tab by spaces up to the next tab stop
        for (int p = startPos; p < line.length(); ++p)
        {
            if (line.charAt(p) == '\t')
            {
                line.setCharAt(p, ' ');

                // Pads to the next multiple of tabSize counted from startPos, e.g. with startPos 0,
                // a tab at 5 and size 4, positions 5 to 7 become spaces. tabSize must be positive.
                while (((++p - startPos) % tabSize) > 0)
                {
                    line.insert(p, ' ');
                }

                // Undoes the loop's final increment so the outer loop continues right after the
                // inserted padding.
                --p;
            }
        }
    }
}
