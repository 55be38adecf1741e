package calmelio;

import javax.swing.text.Document;

/**
 * A document made of {@link TextLine}s, whose root element is a {@link LineRootElement}.
 */
public interface LineDocument extends Document {
    /**
     * The same root as the document's default root, typed as a line root.
     */
    LineRootElement getLineRoot();
}
