// Stand-in for the GraphML core's listener list of a run: this stand-in fires no run events, so it
// accepts listeners and keeps none.
package b.k.a;

public class HandlerList {
  public void b(final Object item) {
  }
}
