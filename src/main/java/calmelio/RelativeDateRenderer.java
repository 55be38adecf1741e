/*
 * Shows Date cells relative to three day boundaries, midnight yesterday, today and tomorrow,
 * worked out when the renderer is made and again through the static refreshBoundaries hook. The
 * first time a table is rendered, an ancestor listener is attached to it and, if the table is
 * already shown, the one-minute timer starts with its tick listener. The package-level static
 * accessors let those listeners, which are handed this renderer, reach the timer, its listener,
 * the next-day boundary, the current table and the boundary refresh.
 */
package calmelio;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer showing dates of today and yesterday as "Today"/"Yesterday" plus the time.
 * While the table is shown a timer checks for the start of a new day and then repaints it.
 */
public class RelativeDateRenderer extends DefaultTableCellRenderer {

  /**
   * 60 * 1000 ms, so the timer fires once a minute.
   */
  private static final int CHECK_INTERVAL = 60 * 1000;

  /**
   * Made without a listener; the tick listener is added only when a table that is already showing
   * is first rendered.
   */
  private final Timer timer = new Timer(CHECK_INTERVAL, null);
  private final ActionListener timerListener = new TimerTick(this);
  private final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
  private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

  private JComponent component;
  /**
   * Together with the next two fields these form half-open ranges: yesterday is [yesterdayStart,
   * todayStart) and today is [todayStart, tomorrowStart).
   */
  private long yesterdayStart;
  private long todayStart;
  private long tomorrowStart;

  public RelativeDateRenderer() {
    refreshBoundaries();
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // Listeners are attached only when a different table is rendered, not on every cell.
    if (component != table) {
      component = table;
      table.addAncestorListener(new AncestorHandler(this));
      if (table.isShowing()) {
        timer.addActionListener(timerListener);
        timer.start();
      }
    }
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }

  protected void setValue(Object value) {
    // Dates get relative text, null gives an empty cell, and any other value shows its toString.
    setText(value instanceof Date ? format((Date) value) : value == null ? "" : value.toString());
  }

  private String format(Date date) {
    final long time = date.getTime();
    // For example, a date at 09:30 today lies in [todayStart, tomorrowStart) and shows as "Today"
    // plus the short time; a date at 23:59 yesterday shows as "Yesterday" plus the time.
    if (time >= todayStart && time < tomorrowStart) {
      return "Today " + timeFormat.format(date);
    }
    if (time >= yesterdayStart && time < todayStart) {
      return "Yesterday " + timeFormat.format(date);
    }
    return dateFormat.format(date);
  }

  /**
   * Uses the default time zone and locale; calendar arithmetic instead of adding 24 hours keeps
   * midnight right on days that have 23 or 25 hours.
   */
  private void refreshBoundaries() {
    final Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    todayStart = calendar.getTimeInMillis();
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    tomorrowStart = calendar.getTimeInMillis();
    // Subtracting two days from tomorrow's midnight gives yesterday's midnight.
    calendar.add(Calendar.DAY_OF_MONTH, -2);
    yesterdayStart = calendar.getTimeInMillis();
  }

  static Timer getTimer(RelativeDateRenderer renderer) {
    return renderer.timer;
  }

  static ActionListener getTimerListener(RelativeDateRenderer renderer) {
    return renderer.timerListener;
  }

  static long getTomorrowStart(RelativeDateRenderer renderer) {
    return renderer.tomorrowStart;
  }

  static JComponent getComponent(RelativeDateRenderer renderer) {
    return renderer.component;
  }

  static void refreshBoundaries(RelativeDateRenderer renderer) {
    renderer.refreshBoundaries();
  }
}
