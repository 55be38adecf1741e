package calmelio;

import java.awt.Dimension;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Represents a view for output of CVS commands.
 * <p/>
 * <p>The panel can be accessed from arbitrary threads.
 */
public final class OutputPanel implements Preferences
{
  // Lines that have not yet been moved to the text area.
  private final StringBuffer pending = new StringBuffer();
  private final JTextArea textArea;
  private final Flusher flusher;

  private final MenuAction clearAction;
  private final GeneralSettings settings;
  private boolean autoScroll = true;

  public OutputPanel(GeneralSettings settings)
  {
    this.settings = (GeneralSettings) Checks.requireNonNull(settings);
    textArea = new JTextArea();
    textArea.setFont(ColorResources.monospaceFont());
    textArea.setFocusable(true);
    textArea.setEditable(false);

    // Appended lines wait in pending until flushToView moves them into the text area, many lines
    // at a time.
    flusher = new ThrottledFlusher(this, 100, false);

    clearAction = new ClearOutputAction(this, null);

    createPopupMenu();
    // Starts disabled. The first flush enables it.
    setOutputEnabled(false);
  }

  /**
   * Adds a line to the output area. Can be called from any thread.
   */
  public void appendLine(String line)
  {
    // Guarded by its own monitor because appendLine runs on any thread while flushToView runs on
    // the event thread.
    synchronized (pending) {
      pending.append(line).append('\n');
    }
    flusher.requestFlush();
  }

  public void setOutputEnabled(boolean enabled)
  {
    textArea.setEnabled(enabled);
  }

  /**
   * Clears the output area. May be called from any thread.
   */
  public void clear()
  {
    synchronized (pending) {
      // Only the text area is emptied. Lines still pending appear on the next flush.
      textArea.setText(null);
    }
  }

  /**
   * Creates the component that shows the output panel.
   *
   * @param basicPanel the model to base the panel on
   * @param viewOptions memory for the panel
   */
  public ToggleItem createComponent(EmptyModel basicPanel, ViewOptions viewOptions)
  {
    ToolBar tools = ToolBar.create("output", false);
    tools.add(clearAction, null);

    ScrollableView scrollableView = new ScrollableView(textArea);
    RectangleUtils.applySize(scrollableView, new Dimension(100, 100));
    return ToggleItem.create("Output", tools.getComponent(), scrollableView, Collections.singleton(textArea),
                             Collections.EMPTY_SET, basicPanel, "output", viewOptions);
  }

  private void createPopupMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    menu.add(MenuItemBuilder.createFullItem(clearAction));
    menu.add(MenuItemBuilder.createFullItem(createWrapAction()));
    menu.addSeparator();
    menu.add(MenuItemBuilder.createFullItem(createAutoScrollAction()));
    textArea.addMouseListener(new PopupMouseListener(this, menu));
  }

  private MenuAction createWrapAction()
  {
    MenuAction wrapAction = new CopyTextAction(this);
    wrapAction.setName(ActionTexts.copyName());
    wrapAction.setTooltip(ActionTexts.copyTooltip());
    return wrapAction;
  }

  private MenuAction createAutoScrollAction()
  {
    MenuAction autoScrollAction = new RefreshAction(this);
    autoScrollAction.setName(ActionTexts.autoScrollName());
    autoScrollAction.setTooltip(ActionTexts.autoScrollTooltip());
    autoScrollAction.setPersistent(true);
    autoScrollAction.setSelected(autoScroll);
    return autoScrollAction;
  }

  private void flushToView()
  {
    // Swing documents are touched here, so this must run on the event dispatch thread.
    EdtUtil.assertEventThread();
    String str;
    synchronized (pending) {
      str = Text.extract(pending);
    }
    // Remembered so the caret can be kept in place when auto-scroll is off.
    int caretPosition = textArea.getCaretPosition();

    Document document = textArea.getDocument();
    try {
      document.insertString(document.getLength(), str, null);
      // remove the beginning of the document if it exceeds the upper threshold
      int maxLines = settings.getClampedMaxOutputLines();
      int numLines = textArea.getLineCount();
      if (numLines > maxLines) {
        // Drops the oldest lines. With maxLines 1000 and 1200 lines, everything before the start
        // of line 200 is removed, leaving 1000 lines.
        document.remove(0, textArea.getLineStartOffset(numLines - maxLines));
      }
    }
    catch (BadLocationException e) {
      Checks.logException(e);
    }
    // Trimming can shorten the document, so the old caret is clamped to the new length.
    textArea.setCaretPosition(autoScroll ? document.getLength() : Math.min(caretPosition, document.getLength()));
    textArea.setEnabled(true);
  }

  static void flushToView(OutputPanel panel)
  {
    panel.flushToView();
  }

  static JTextArea getTextArea(OutputPanel panel)
  {
    return panel.textArea;
  }

  static boolean setAutoScroll(OutputPanel panel, boolean autoScroll)
  {
    panel.autoScroll = autoScroll;
    // Returns the value just set.
    return autoScroll;
  }
}
