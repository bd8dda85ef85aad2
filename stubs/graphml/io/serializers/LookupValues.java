// Stand-ins for the GraphML view values the serializer registers in a run's lookup, each of its
// key's type and doing nothing.
package graphml.io.serializers;

final class aW implements b.k.a.d.n { aW(final b.f.b.e hierarchy, final app.base.Graph gr) { } }
final class at implements b.k.a.d.s { }
final class d implements b.k.a.b.H { d(final X x) { } }
final class P implements b.k.a.C { P(final X x) { } }
final class b3 implements b.k.a.b.au { b3(final X x) { } }
final class S implements b.k.a.b.aI { S(final GraphMLSerializer s) { } }
final class I implements b.k.a.b.aB { I(final GraphMLSerializer s) { } }
final class aD implements b.k.a.b.G { aD(final GraphMLSerializer s) { } }
final class a_2 implements b.k.a.b.a5 { a_2(final GraphMLSerializer s) { } }

final class aZ implements b.k.a.b.B {
  aZ(final GraphMLSerializer s) {
  }

  public void a(final app.table.jh viewObject, final org.w3c.dom.Node element, final b.k.a.c.g context) {
  }
}
