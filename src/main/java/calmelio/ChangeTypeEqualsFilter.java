/*
 * Revision filter that accepts only the missing file status; the stored presenter is not used by
 * accepts.
 */
package calmelio;

class ChangeTypeEqualsFilter implements RevisionMap {
  final PreviewPresenter owner;

  ChangeTypeEqualsFilter( PreviewPresenter presenter) {
    this.owner = presenter;
  }

  public boolean accepts( FileStatus2 fileStatus ) {
    return fileStatus == FileStatus2.missing;
  }
}
