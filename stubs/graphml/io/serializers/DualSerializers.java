// Stand-ins for the per-run GraphML serializers registered for both writing and reading; each
// declines every event.
package graphml.io.serializers;

abstract class DualStandIn implements b.k.a.d.o, b.k.a.c.p {
  public void a(final b.k.a.d.j event) {
  }

  public Object a(final org.w3c.dom.Node node, final b.k.a.c.g ctx) {
    return null;
  }
}

final class J extends DualStandIn { }
final class m extends DualStandIn { }
final class n extends DualStandIn { }
final class p extends DualStandIn { }
final class u extends DualStandIn { }
final class x extends DualStandIn { }
final class v extends DualStandIn { }
final class w extends DualStandIn { }
final class s extends DualStandIn { }
final class t extends DualStandIn { }
final class q extends DualStandIn { }
