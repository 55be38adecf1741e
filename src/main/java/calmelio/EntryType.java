package calmelio;

/**
 * Enum with three constants; the ordinals 0, 1 and 2 follow the declaration order.
 */
public final class EntryType extends net.sf.retrotranslator.runtime.java.lang.Enum_
{
	public static final EntryType FILE = new EntryType("FILE",0);
	public static final EntryType DIRECTORY = new EntryType("DIRECTORY",1);
	public static final EntryType CHANGESET = new EntryType("CHANGESET",2);


	private EntryType(String s, int i)
	{
		super(s,i);
	}

	/**
	 * The runtime library's Comparable bridge is synthetic in its Java 1.4 class file, so it is
	 * declared here; it orders by ordinal like every enum.
	 */
	public int compareTo(Object other)
	{
		return compareTo((net.sf.retrotranslator.runtime.java.lang.Enum_) other);
	}
}
