/*
 * Thread that, once started, passes its two strings as a two-element argument array to
 * Launcher.launch.
 */
package calmelio;

final class StringPairThread extends Thread {

  final String first;
  final String second;

  StringPairThread( final String first, final String second ) {
    super();
    this.first = first;
    this.second = second;
  }

  public void run() {
    Launcher.launch( new String[] { first, second } );
  }
}
