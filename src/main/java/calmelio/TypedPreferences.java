/*
 * Typed getters over abstract read methods that subclasses implement against a PrefsStore. Each
 * getter calls its read method; if that throws ValueConversionException, the getter logs it
 * through logError and returns the caller's default, while XmlParseException passes through. The
 * primitive overloads also return the default when the read gives null, and the object overloads
 * return whatever was read, null included. The list getters fill a caller-supplied collection
 * instead of creating a new one.
 */
package calmelio;

import java.util.Collection;

/**
 * Specialization of preferences that support type-based datatypes. When a value cannot be
 * converted to the wanted type, a default value is returned.
 */
public abstract class TypedPreferences
        extends PreferencesBase
        implements XmlReader {

    protected abstract Boolean readBoolean(String aKey)
            throws XmlParseException;

    protected abstract Integer readInteger(String aKey)
            throws XmlParseException;

    protected abstract Long readLong(String aKey)
            throws XmlParseException;

    protected abstract String readString(String aKey)
            throws XmlParseException;

    protected abstract StoredValue readValue(String aKey)
            throws XmlParseException;

    protected abstract StoredValue readAltValue(String aKey)
            throws XmlParseException;

    protected abstract Collection readList(
            String aKey,
            SortOrder aSortOrder)
            throws XmlParseException;


    protected TypedPreferences(final PrefsStore aSource) {
        super(aSource);
    }


    /**
     * A null from readBoolean is returned as it is; aDefault is used only when the conversion
     * fails.
     */
    public Boolean getBoolean(
            String aKey,
            Boolean aDefault)
            throws XmlParseException {
        try {
            final Boolean asBoolean = readBoolean(aKey);
            return asBoolean;
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    /**
     * A null read gives aDefault instead of failing on unboxing, so a missing value with default
     * true returns true.
     */
    public boolean getBoolean(
            String aKey,
            boolean aDefault)
            throws XmlParseException {
        try {
            final Boolean asBoolean = readBoolean(aKey);
            return asBoolean == null ? aDefault : asBoolean.booleanValue();
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    public Integer getInteger(
            String aKey,
            Integer aDefault)
            throws XmlParseException {
        try {
            final Integer asInteger = readInteger(aKey);
            return asInteger;
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    public int getInteger(
            String aKey,
            int aDefault)
            throws XmlParseException {
        try {
            final Integer asInteger = readInteger(aKey);
            return asInteger == null ? aDefault : asInteger.intValue();
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    public Long getLong(
            String aKey,
            Long aDefault)
            throws XmlParseException {
        try {
            final Long asLong = readLong(aKey);
            return asLong;
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    public long getLong(
            String aKey,
            long aDefault)
            throws XmlParseException {
        try {
            final Long asLong = readLong(aKey);
            return asLong == null ? aDefault : asLong.longValue();
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    public String getString(
            String aKey,
            String aDefault)
            throws XmlParseException {
        try {
            return readString(aKey);
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    /**
     * Final, like getAltValue, so subclasses change the behavior only through readValue and
     * readAltValue.
     */
    public final StoredValue getValue(
            String aKey,
            StoredValue aDefault)
            throws XmlParseException {
        try {
            return readValue(aKey);
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    public final StoredValue getAltValue(
            String aKey,
            StoredValue aDefault)
            throws XmlParseException {
        try {
            return readAltValue(aKey);
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aDefault;
        }
    }

    /**
     * Same as getSortedList, except that readList is asked for UNSORTED order.
     */
    public Collection getList(
            String aKey,
            Collection aModelCollection)
            throws XmlParseException {
        return readListInto(aKey, aModelCollection, SortOrder.UNSORTED);
    }

    public Collection getSortedList(
            String aKey,
            Collection aModelCollection)
            throws XmlParseException {
        return readListInto(aKey, aModelCollection, SortOrder.SORTED);
    }


    /**
     * Prints only the message to standard error; subclasses can override it to report conversion
     * failures some other way.
     */
    protected void logError(final ValueConversionException aError) {
        System.err.println(aError.getMessage());
    }

    private Collection readListInto(
            final String aKey,
            final Collection aModelCollection,
            final SortOrder aSortOrder)
            throws XmlParseException {
        // A null collection is rejected before anything is read.
        if (aModelCollection == null) {
            throw new XmlParseException("Collection for key '" + aKey + "' must not be null.");
        }

        Collection readValues = null;

        // When the conversion fails, the collection is returned untouched, so it keeps its
        // previous contents.
        try {
            readValues = readList(aKey, aSortOrder);
        }
        catch (final ValueConversionException aError) {
            logError(aError);
            return aModelCollection;
        }

        // The collection is cleared only after a successful read; a null result then leaves it
        // empty.
        aModelCollection.clear();

        if (readValues != null) {
            try {
                // Any exception from addAll becomes an XmlParseException, and elements added
                // before the failure remain in the collection.
                aModelCollection.addAll(readValues);
            }
            catch (final Exception aExc) {
                throw new XmlParseException("Invalid type found for '" + aKey + "'.");
            }
        }

        return aModelCollection;
    }

}
