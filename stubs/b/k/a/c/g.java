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

}
