package calmelio;

/**
 * The position a named entry takes in a sort order; lower ranks sort first.
 */
interface Rank {

  int getRank();
}
