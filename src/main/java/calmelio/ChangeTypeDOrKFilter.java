/*
 * Revision filter that accepts only the nonCvs and ignored file statuses; the stored presenter
 * plays no part in the test.
 */
package calmelio;

class ChangeTypeDOrKFilter implements RevisionMap {
  final PreviewPresenter owner;

  ChangeTypeDOrKFilter( PreviewPresenter presenter ) {
    this.owner = presenter;
  }

  public boolean accepts( FileStatus2 fileStatus ) {
    return fileStatus == FileStatus2.nonCvs || fileStatus == FileStatus2.ignored;
  }
}
