package calmelio;

/**
 * What a compare view needs from its surroundings to zoom: the smallest and the largest scale of
 * its text.
 */
public interface MergeEnvironment {

	double getMinScale();

	double getMaxScale();
}
