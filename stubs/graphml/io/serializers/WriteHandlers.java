// Stand-ins for the GraphML view serialization handlers registered on the serializer; each
// declines every event.
package graphml.io.serializers;

abstract class WriteStandIn implements b.k.a.d.o {
  public void a(final b.k.a.d.j event) {
  }
}

final class b9 extends WriteStandIn { }
final class T extends WriteStandIn { }
final class aO extends WriteStandIn { }
final class Y extends WriteStandIn { }
final class ac extends WriteStandIn { }
final class bP extends WriteStandIn { }
final class aN extends WriteStandIn { }
final class U extends WriteStandIn { U(final GraphMLSerializer s) { } }
final class W extends WriteStandIn { W(final GraphMLSerializer s) { } }
final class A extends WriteStandIn { A(final GraphMLSerializer s) { } }
