// Stand-in for the GraphML core's checked write error.
package b.k.a.d;

public class w extends Exception {
  public w(final Throwable cause) {
    super(cause);
  }
}
