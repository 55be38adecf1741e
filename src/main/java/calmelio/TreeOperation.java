package calmelio;

import java.util.Set;

/**
 * An operation on the directory a tree view shows; its filter gives the files the view lists.
 */
public interface TreeOperation {

	void apply(OperationTarget target, OperationResults results);

	/** The files the view lists after the operation. */
	Set getFilter();
}
