// Stand-in for the GraphML core's element factory: creates the nodes and edges a read finds.
package b.k.a.c;

import app.base.Node;

public class b_2 {
  public Object a(final g ctx) {
    return ctx.graph().createNode();
  }

  public Object a(final g ctx, final Object source, final Object target) {
    return ctx.graph().createEdge((Node) source, (Node) target);
  }
}
