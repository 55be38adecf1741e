package calmelio;

/**
 * A named item with a numeric value.
 */
public interface Scored {
  double getValue();

  String getName();
}
