// Stand-ins for the GraphML view output handlers (node, label, port, default); each writes no key
// and no data.
package graphml.io.serializers;

abstract class OutputStandIn implements b.k.a.d.b_2 {
  OutputStandIn(final GraphMLSerializer s) {
  }

  public String a(final b.k.a.d.t ctx) {
    return null;
  }

  public void a(final b.k.a.d.t ctx, final Object owner) {
  }
}

final class aX extends OutputStandIn { aX(final GraphMLSerializer s) { super(s); } }
final class a2 extends OutputStandIn { a2(final GraphMLSerializer s) { super(s); } }
final class K extends OutputStandIn { K(final GraphMLSerializer s) { super(s); } }
final class g extends OutputStandIn { g(final GraphMLSerializer s) { super(s); } }
