// Stand-in for the view hierarchy of a graph: one per graph, found again by l(graph).
package b.f.b;

import app.base.Graph;

import java.util.Map;
import java.util.WeakHashMap;

public class e {
  private static final Map all = new WeakHashMap();

  public e(final Graph gr) {
    all.put(gr, this);
  }

  /** The hierarchy built for the graph, or null. */
  public static e l(final Graph gr) {
    return (e) all.get(gr);
  }
}
