package calmelio;

/**
 * Represents the user settings for the entire application.
 *
 */
public final class GeneralSettings implements Content {
  /**
   * Base settings are saved and loaded before the fields of this class.
   */
  private final BaseSettings base;
  private boolean compareOnDoubleClick;
  private boolean openProjectInNewWindow;
  /**
   * Defaults to asking, so getOpenProjectInNewWindowOrNull returns null until the user turns this
   * off.
   */
  private boolean openProjectAskDirectoryShortcut=true;
  private boolean askForClose;
  private TableSettings defaultColumns;
  /**
   * Not stored: the patterns follow the locale.
   */
  private DateTimeFormats dateFormats;
  /**
   * Raw value may lie outside 10 to 5000; readers get the clamped value.
   */
  private int maxOutputLines=1000;
  private boolean showProjectState;
  private int numberOfProjectsInPopup=20;
  private boolean nestInSystemTray=true;
  private FileNameMatch fileSearchPatternType=FileNameMatch.DEFAULT;

  /**
   * Instantiates the generic settings.
   */
  public GeneralSettings() {
    base = new BaseSettings();
  }

  /**
   * @return true if the compare should open on double-click
   */
  public boolean isCompareOnDoubleClick() {
    return compareOnDoubleClick;
  }

  /**
   * Controls whether a double-click opens the compare.
   *
   * @param compareOnDoubleClick
   */
  public void setCompareOnDoubleClick(boolean compareOnDoubleClick) {
    this.compareOnDoubleClick = compareOnDoubleClick;
  }

  /**
   * @return the openProjectInNewWindow
   */
  public boolean isOpenProjectInNewWindow() {
    return openProjectInNewWindow;
  }

  /**
   * @param openProjectInNewWindow the openProjectInNewWindow to set
   */
  public void setOpenProjectInNewWindow(boolean openProjectInNewWindow) {
    this.openProjectInNewWindow = openProjectInNewWindow;
  }

  /**
   * @see #getOpenProjectInNewWindowOrNull()
   */
  public boolean isOpenProjectAskDirectoryShortcut() {
		return this.openProjectAskDirectoryShortcut;
	}

  /**
   * @see #getOpenProjectInNewWindowOrNull()
   */
	public void setOpenProjectAskDirectoryShortcut(
			boolean openProjectAskDirectoryShortcut) {
		this.openProjectAskDirectoryShortcut = openProjectAskDirectoryShortcut;
	}

	/**
	 * @return null if {@link #isOpenProjectAskDirectoryShortcut()} is set, otherwise the
	 * openProjectInNewWindow flag
	 */
	public Boolean getOpenProjectInNewWindowOrNull() {
		// Null means ask the user; the stored new-window flag applies only when not asking.
		if (this.openProjectAskDirectoryShortcut) {
			return null;
		} else {
			return openProjectInNewWindow;
		}
	}


	/**
   * @return askForClose
   */
  public boolean isAskForClose() {
    return askForClose;
  }

  /**
   * @param askForClose the askForClose to set
   */
  public void setAskForClose(boolean askForClose) {
    this.askForClose = askForClose;
  }

  /**
   * @return the default table column settings, created on first use
   */
  public TableSettings getDefaultColumns() {
    // Created on demand because load may set this to null when nothing was stored.
    if (defaultColumns == null) {
      defaultColumns = new TableSettings();
    }
    return defaultColumns;
  }

  /**
   * @return the date and time formats of the user interface, created on first use
   */
  public DateTimeFormats getDateFormats() {
    if (dateFormats == null) {
      dateFormats = new DateTimeFormats();
    }
    return dateFormats;
  }

  /**
   * @return the base settings
   */
  public BaseSettings getBase() {
    return base;
  }

  /**
   * @return the maximum number of output lines, kept between 10 and 5000
   */
  public int getClampedMaxOutputLines() {
    // For example 3 gives 10, 1000 stays 1000 and 20000 gives 5000.
    return MathUtil.clamp(10, maxOutputLines, 5000);
  }

  /**
   * @param lines the maxOutputLines to set
   */
  public void setMaxOutputLines(int lines) {
    this.maxOutputLines = lines;
  }

  public boolean isShowProjectState() {
    return showProjectState;
  }

  public void setShowProjectState(boolean showProjectState) {
    this.showProjectState = showProjectState;
  }

  /**
   * @return the numberOfProjectsInPopup
   */
  public int getNumberOfProjectsInPopup() {
    return numberOfProjectsInPopup;
  }

  /**
   * @param numberOfProjectsInPopup the numberOfProjectsInPopup to set
   */
  public void setNumberOfProjectsInPopup(int numberOfProjectsInPopup) {
    this.numberOfProjectsInPopup = numberOfProjectsInPopup;
  }

  public boolean isNestInSystemTray() {
    return nestInSystemTray;
  }

  public void setNestInSystemTray(boolean nestInSystemTray) {
    this.nestInSystemTray = nestInSystemTray;
  }

  /**
   * Indicates how to interpret the entries in the search pattern
   * @return a type key
   */
  public FileNameMatch getFileSearchPatternType() {
    return fileSearchPatternType;
  }

  /**
   * Controls how the pattern is applied to file matches
   * @param fileSearchPatternType the type key
   */
  public void setFileSearchPatternType(FileNameMatch fileSearchPatternType) {
    this.fileSearchPatternType = (FileNameMatch) Checks.requireNonNull(fileSearchPatternType);
  }

  public void writeTo(XmlWriter gh1) throws XmlParseException {
    base.save(gh1);
    gh1.writeBoolean("compareOnDoubleClick", compareOnDoubleClick);
    gh1.writeBoolean("openProjectInNewWindow", openProjectInNewWindow);
    gh1.writeBoolean("openProjectAskDirectoryShortcut", openProjectAskDirectoryShortcut);
    gh1.writeBoolean("askForClose", askForClose);
    gh1.writeObject("defaultFileTableColumnSelection", defaultColumns);
    // The clamped value is saved, so a later load never reads a value out of range.
    gh1.writeInt("maxCvsOutputLinesToKeep", getClampedMaxOutputLines());
    gh1.writeBoolean("showProjectStateForSelectedDirectory", showProjectState);
    gh1.writeInt("numberOfProjectsInPopup", numberOfProjectsInPopup);
    gh1.writeBoolean("nestInSystemTray", nestInSystemTray);
    FileNameMatch.write(gh1, "fileSearchPatternType", fileSearchPatternType);
  }

  public void readFrom(XmlReader pb1) throws XmlParseException {
    base.load(pb1);
    setCompareOnDoubleClick(pb1.readBoolean("compareOnDoubleClick", isCompareOnDoubleClick()));
    setOpenProjectInNewWindow(pb1.readBoolean("openProjectInNewWindow", isOpenProjectInNewWindow()));
    setOpenProjectAskDirectoryShortcut(pb1.readBoolean("openProjectAskDirectoryShortcut", isOpenProjectAskDirectoryShortcut()));
    setAskForClose(pb1.readBoolean("askForClose", isAskForClose()));
    // Without a stored object this becomes null and getDefaultColumns makes new defaults.
    defaultColumns = (TableSettings) pb1.readObject("defaultFileTableColumnSelection", (Content) null);
    // The stored value is kept as read; clamping only happens when it is read back.
    setMaxOutputLines(pb1.readInt("maxCvsOutputLinesToKeep", getClampedMaxOutputLines()));
    showProjectState = pb1.readBoolean("showProjectStateForSelectedDirectory", showProjectState);
    numberOfProjectsInPopup = pb1.readInt("numberOfProjectsInPopup", numberOfProjectsInPopup);
    nestInSystemTray = pb1.readBoolean("nestInSystemTray", nestInSystemTray);
    // Each key missing from the file keeps its current value as default, so a load over defaults
    // leaves them in place.
    fileSearchPatternType = FileNameMatch.read(pb1, "fileSearchPatternType", fileSearchPatternType);
  }

}
