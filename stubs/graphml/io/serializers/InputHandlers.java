// Stand-ins for the GraphML view input handlers (node, edge, port, group, default); each accepts
// no key.
package graphml.io.serializers;

abstract class InputStandIn implements b.k.a.c.u {
  InputStandIn(final GraphMLSerializer s) {
  }

  public boolean a(final org.w3c.dom.Element key, final b.k.a.c.g ctx) {
    return false;
  }

  public void a(final b.k.a.c.g ctx, final Object owner, final org.w3c.dom.Element data) {
  }
}

final class aE extends InputStandIn { aE(final GraphMLSerializer s) { super(s); } }
final class a_ extends InputStandIn { a_(final GraphMLSerializer s) { super(s); } }
final class aa extends InputStandIn { aa(final GraphMLSerializer s) { super(s); } }
final class aS extends InputStandIn { aS(final GraphMLSerializer s) { super(s); } }
final class k extends InputStandIn { k(final GraphMLSerializer s) { super(s); } }
