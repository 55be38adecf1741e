package calmelio;

/**
 * Visits the elements of a collection one by one.
 */
interface ElementVisitor {

  void update(Object element);
}
