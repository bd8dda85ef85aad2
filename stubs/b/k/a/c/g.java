// Stand-in for the GraphML core's read context: the run's lookups and deserialization chain.
package b.k.a.c;

import app.base.Graph;

public class g {
  private final J run;
  private final Graph graph;

  public g(final J run, final Graph graph) {
    this.run = run;
    this.graph = graph;
  }

  public Object a(final Class key) {
    return run.lookup(key);
  }

  public Graph graph() {
    return graph;
  }

  /** Offers the node to the run's deserializers in order; the first value read, or null. */
  public Object deserialize(final org.w3c.dom.Node n) {
    for (Object h : run.serializers()) {
      final Object v = ((p) h).a(n, this);
      if (v != null) {
        return v;
      }
    }
    return null;
  }
}
