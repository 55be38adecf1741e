/*
 * Revision filter that accepts every file status except conflict and missingAdded, so any other
 * status, including null, passes.
 */
package calmelio;

class ChangeTypeNotABFilter implements RevisionMap {
  final PreviewPresenter owner;

  ChangeTypeNotABFilter( PreviewPresenter presenter) {
    this.owner = presenter;
  }

  public boolean accepts( FileStatus2 fileStatus ) {
    return fileStatus != FileStatus2.conflict && fileStatus != FileStatus2.missingAdded;
  }
}
