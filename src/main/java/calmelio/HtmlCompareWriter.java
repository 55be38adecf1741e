package calmelio;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
  *  HTML based diff writer implementation.
  */
public final class HtmlCompareWriter implements CompareWriter
{

  /**
   * Falls back to "\n" when the property is absent, so written rows always end with a line break.
   */
  private final static String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

  private final OutputStreamWriter out;
  private final int tabSize;
  private final String leftName;
  private final String rightName;
  private final DiffColors colors;

  /**
   * First I/O failure; once set, every later write is skipped and close() rethrows it.
   */
  private IOException error;
  /**
   * -1 means no wrapping; any other value is the number of characters per visual line.
   */
  private int wrapWidth = -1;

  /**
    *  Initializes a new instance.
    *  @param  file       The file to write.
    *  @param  leftName   The name of the "left" file being diffed.
    *  @param  rightName  The name of the "right" file being diffed.
    *  @param  colors     The colors used to highlight.
    *  @param  tabSize    The size of tabs in the displayed content.
    */
  public HtmlCompareWriter(final File file, final String leftName, final String rightName, final DiffColors colors, final int tabSize)
  {
    Checks.requireNonNull(file);
    Checks.requireNonNull(leftName);
    Checks.requireNonNull(rightName);
    Checks.requireNonNull(colors);

    this.leftName = leftName;
    this.rightName = rightName;
    this.colors = colors;

    // A missing or unwritable file does not fail construction; the exception is kept and thrown
    // from close() instead.
    OutputStreamWriter writer = null;
    try
    {
      writer = new OutputStreamWriter(new FileOutputStream(file), Charset.forName("ISO-8859-1"));
    }
    catch (final FileNotFoundException e)
    {
      error = e;
    }
    this.out = writer;
    // Tab sizes below 1 become 1, so expandTabs never divides by zero.
    this.tabSize = Math.max(tabSize, 1);

    // Runs after every field is assigned because the header reads colors and both file names.
    writeHeader();
  }

  /**
    *  {@inheritDoc}
    *  @param  content   The line's content.
    *  @param  lineNumber  The line's 1-based line number.
    */
  public void addRemovedLine(final String content, final int lineNumber)
  {
    // Removed lines leave the right side blank with no line number.
    writeRow(content, null, lineNumber, -1, "removed", "empty");
  }

  /**
    *  {@inheritDoc}
    *  @param  content   The line's content.
    *  @param  lineNumber  The line's 1-based line number.
    */
  public void addAddedLine(final String content, final int lineNumber)
  {
    // Added lines leave the left side blank with no line number.
    writeRow(null, content, -1, lineNumber, "empty", "added");
  }

  /**
    *  {@inheritDoc}
    *  @param  left   The left content.
    *  @param  right  The right content.
    *  @param  lA     The left line number.
    *  @param  lB     The right line number.
    */
  public void addEqualLines(final String left, final String right, final int lA, final int lB)
  {
    writeRow(left, right, lA, lB, "equal", "equal");
  }

  /**
    *  {@inheritDoc}
    *  @param  left   The left content.
    *  @param  right  The right content.
    *  @param  lA     The left line number.
    *  @param  lB     The right line number.
    */
  public void addChangedLines(final String left, final String right, final int lA, final int lB)
  {
    writeRow(left, right, lA, lB, "changed", "changed");
  }

  /**
    *  {@inheritDoc}
    */
  public void setWrapWidth(final int wrapWidth)
  {
    // Only -1 (no wrapping) or widths above 10 are accepted.
    Checks.check((wrapWidth == -1) || (wrapWidth > 10));
    this.wrapWidth = wrapWidth;
  }

  /**
    *  {@inheritDoc}
    */
  public void close()
    throws IOException
  {
    // Written even after an earlier error; write() ignores them in that case.
    writeLine("  </table>");
    writeLine("</body>");
    if (out != null)
    {
      out.flush();
      out.close();
    }
    // Rethrows the first failure, including one from opening the file, after the stream has been
    // closed.
    if (error != null)
    {
      throw error;
    }
  }

  /**
    *  Writes the HTML head with the style sheet and the table's file name row.
    */
  private void writeHeader()
  {
    writeLine("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
    writeLine("<html>");
    writeLine("<head>");
    writeLine("  <meta content=\"text/html; charset=ISO-8859-1\" http-equiv=\"content-type\">");
    writeLine("  <title>File Compare</title>");
    writeLine("  <style type=\"text/css\">");
    writeLine("  #page {");
    writeLine("    font-family: sans-serif;");
    writeLine("  }");
    writeLine("  table {");
    writeLine("    border-collapse: collapse;");
    writeLine("  }");
    writeLine("  td {");
    writeLine("    white-space: nowrap;");
    writeLine("    font-family: monospace;");
    writeLine("    font-size: x-small;");
    writeLine("    vertical-align: top;");
    writeLine("  }");
    writeLine("  td.fileName {");
    writeLine("    background: " + HtmlUtil.toCssColor(ColorUtil.shade(0.9f)) + ";");
    writeLine("    font-family: sans-serif;");
    writeLine("    font-size: small;");
    writeLine("  }");
    writeLine("  td.lineNumber {");
    writeLine("    text-align: right;");
    writeLine("    background: " + HtmlUtil.toCssColor(Color.ORANGE) + ";");
    writeLine("  }");
    writeLine("  td.added {");
    writeLine("    background: " + HtmlUtil.toCssColor(colors.getAddedColor()) + ";");
    writeLine("  }");
    writeLine("  td.removed {");
    writeLine("    background: " + HtmlUtil.toCssColor(colors.getRemovedColor()) + ";");
    writeLine("  }");
    writeLine("  td.changed {");
    writeLine("    background: " + HtmlUtil.toCssColor(colors.getChangedColor()) + ";");
    writeLine("  }");
    writeLine("  td.equal {");
    writeLine("    background: " + HtmlUtil.toCssColor(Color.WHITE) + ";");
    writeLine("  }");
    writeLine("  td.empty {");
    writeLine("    background: " + HtmlUtil.toCssColor(ColorUtil.shade(0.95f)) + ";");
    writeLine("  }");
    writeLine("  </style>");
    writeLine("  <link rel=\"stylesheet\" href=\"style.css\" type=\"text/css\">");
    writeLine("</head>");
    writeLine("<body>");
    writeLine("  <table>");
    writeLine("    <tr>");
    // File names are escaped so markup characters in a path show as text.
    writeLine("      <td colspan=\"2\" class=\"filename\">" + HtmlUtil.escape(leftName, true) + "</td>");
    writeLine("      <td colspan=\"2\" class=\"filename\">" + HtmlUtil.escape(rightName, true) + "</td>");
    writeLine("    </tr>");
  }

  /**
    *
    *  @param  line    The content of the line to write.
    */
  private void writeLine(final String line)
  {
    write(line);
    write(LINE_SEPARATOR);
  }

  /**
    *
    *  @param  text  The line of text to write..
    */
  private void write(final String text)
  {
    // After the first failure nothing more is written; out is also null when opening failed, so
    // this check keeps the call below from failing.
    if (error != null)
    {
      return;
    }
    try
    {
      out.write(text);
    }
    catch (final IOException e)
    {
      error = e;
    }
  }

  /**
    *
    *  @param  lineNo  The line number to write, a value less than
    *                one means that no number is supplied.
    */
  private void writeLineNumber(final int lineNo)
  {
    write("<td class=\"lineNumber\">");
    // Values of zero or below leave the number cell empty, as for the blank side of added and
    // removed rows.
    if (lineNo > 0)
    {
      write(String.valueOf(lineNo));
    }
    write("</td>");
  }

  /**
   * Writes one content cell, escaped, and with wrapping inserts a line break every wrapWidth
   * characters; for example, 25 characters at width 10 become chunks of 10, 10 and 5.
   */
  private void writeCell(final String text, final String cssClass)
  {
    write("<td class=\"");
    write(cssClass);
    write("\">");

    if (wrapWidth < 0)
    {
      write(HtmlUtil.escape(text, true));
    }
    else
    {
      int offset = 0;
      int next = offset + wrapWidth;

      // Strict comparison means a text of exactly wrapWidth characters is not followed by a
      // trailing line break.
      while (next < text.length())
      {
        write(HtmlUtil.escape(text.substring(offset, next), true));
        write("<br>");
        offset = next;
        next = offset + wrapWidth;
      }

      write(HtmlUtil.escape(text.substring(offset), true));
    }
    write("</td>");
  }

  /**
    *
    *  @param  left   The left side line.
    *  @param  right  The right side line.
    *  @param  lA   The line number of the left side line.
    *  @param  lB   The line number of the right side line.
    *  @param  classL  The CSS class for the left side columns.
    *  @param  classR The CSS class for the right side columns.
    */
  private void writeRow(final String left, final String right, final int lA, final int lB, final String classL, final String classR)
  {
    // Every row has four cells, number and content for each side, which matches the header's two
    // cells spanning two columns each.
    writeLine("      <tr>");
    if (left != null)
    {
      // Tabs are expanded before wrapping, so wrap positions count display columns.
      final String l = expandTabs(left);
      writeLineNumber(lA);
      writeCell(l, classL);
    }
    else
    {
      writeLineNumber(-1);
      writeCell("", classL);
    }
    if (right != null)
    {
      final String r = expandTabs(right);
      writeLineNumber(lB);
      writeCell(r, classR);
    }
    else
    {
      writeLineNumber(-1);
      writeCell("", classR);
    }
    // Writes only a line separator, ending the line of cells.
    writeLine("");
    writeLine("      </tr>");
  }

  /**
    *  Replaces tabs with spaces up to the next tab stop.
    *  @param  content The line content.
    *  @return The content without tabs.
    */
  private String expandTabs(final String content)
  {
    // Lines without tabs are returned unchanged, so no buffer is allocated for them.
    if (!Text.contains(content, '\t'))
    {
      return content;
    }
    // Capacity sized for the worst case where every character is a tab.
    StringBuffer result = new StringBuffer(content.length() * tabSize);
    for (int i = 0; i < content.length(); i++)
    {
      final char c = content.charAt(i);
      if (c != '\t')
      {
        result.append(c);
        continue;
      }
      // Pads up to the next multiple of tabSize; with tabSize 4 and 6 characters already written,
      // 2 spaces are added.
      int spaces = tabSize - (result.length() % tabSize);
      while(spaces-- > 0)
      {
        result.append(' ');
      }
    }
    return result.toString();
  }

}
