package calmelio;

import java.util.Iterator;

/**
 * Node of a generic parse tree: a name, child nodes and character data.
 */
public interface ParseNode {
  String getName();

  boolean hasChildren();

  void addChild(ParseNode child);

  void appendText(String fragment);

  /** The first child with the name, or null. */
  ParseNode getChild(String name);

  /**
   * A raw Iterator whose elements are the children passed to addChild.
   */
  Iterator childIterator();

  /** The trimmed character data, or null if there is none. */
  String getText();
}
