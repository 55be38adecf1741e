/*
 * Holds the ordered list of file comparators and picks one per file extension, falling back to a
 * separate default comparator; the list is written to and read from XML under "fileComparators".
 * createSettingsRegistry builds the name-to-type registry for that XML, first for this class and
 * then through registerTypes for the comparator, command and file compare settings types.
 */
package calmelio;

import java.util.Iterator;

public class ComparatorSettings implements Content {

  public static Mapping createSettingsRegistry() {
    MappingRegistry result = new MappingRegistry();
    result.register("CompareSettings", ComparatorSettings.class, new CompareSettingsFactory());
    registerTypes(result);
    return result;
  }

  protected static void registerTypes( final MappingRegistry registry ) {
    registry.register("FileComparator", FileComparator.class, new FileComparatorFactory());
    registry.addAll(CommandRegistry.getRegistry());
    registry.register("FileCompareSettings", null, new FileCompareSettingsFactory());
  }

  private final ObservableList comparators;
  /**
   * Never part of the list; returned only when the list is empty or no entry matches.
   */
  private final FileComparator defaultComparator;

  public ComparatorSettings() {
    comparators = new ObservableList();
    defaultComparator = new FileComparator();
    // On macOS an image comparator that runs the open program is added first, so it is tried
    // before the general comparator appended after it.
    if (SystemInfo.isMacOs()) {
      FileComparator comparator;
      comparator = new FileComparator();
      comparator.setFilePattern("*.gif, *.png, *.jpg");
      comparator.enableExternal();
      comparator.getCommand().setProgram("open");
      comparator.getCommand().setArguments(FileComparator.FILE_ARGUMENT.getKey());
      comparators.add(comparator);
    }
    comparators.add(new FileComparator());
  }

  ObservableList getComparators() {
    return comparators;
  }

  public FileComparator comparatorFor( final String extension ) {
    FileComparator result = null;
    if( comparators.isEmpty() ) {
      result = defaultComparator;
    } else {
      // The extension is normalized once and then tested against the comparators in list order;
      // the first one that matches wins.
      String lowerCase = TextNormalizer.normalize( extension );
      Iterator iterator = comparators.iterator();
      do {
        if( !iterator.hasNext() ) {
          break;
        }
        FileComparator current = ( FileComparator )iterator.next();
        if( current.matches( lowerCase ) ) {
          result = current;
          break;
        }
      } while( true );
      // No entry matched, so the default is used.
      if( result == null ) {
        result = defaultComparator;
      }
    }
    return result;
  }

  // Content implementation

  public void writeTo( final XmlWriter out ) throws XmlParseException {
    out.writeList( "fileComparators", comparators );
  }

  public void readFrom( final XmlReader in ) throws XmlParseException {
    // The stored list replaces the defaults of the constructor instead of following them.
    comparators.clear();
    in.readList( "fileComparators", comparators );
    // An empty stored list is rebuilt from the single externalFileCompare object and the
    // useExternalCompare flag, which defaults to false; if that object is absent the list stays
    // empty and comparatorFor then returns defaultComparator for every extension.
    if( comparators.isEmpty() ) {
      boolean useExternal = in.readBoolean( "useExternalCompare", false );
      FileStarter externalComparator = ( FileStarter )in.readObject( "externalFileCompare",
                                   ( Content )null );
      if( externalComparator != null ) {
        comparators.add( FileComparator.fromExternalTool( externalComparator, useExternal ) );
      }
    }
  }

  /**
   * The caption an external compare tool shows for both files.
   */
  public String getCaption() {
    return Registry.getInstance().getProductName();
  }
}
