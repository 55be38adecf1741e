package calmelio;

/**
 * Told after a {@link LineEdit} changed a {@link LineDocument}.
 */
public interface LineEditListener {
    /**
     * @param inserted the line that was inserted, or null
     * @param removed the line that was removed, or null
     * @param edit the edit that was applied or reverted
     */
    void lineChanged(TextLine inserted, TextLine removed, LineEdit edit);
}
