// Stand-ins for the GraphML view deserializers registered on the serializer; each declines every
// node. bA also keeps the class cache SerializerReader uses.
package graphml.io.serializers;

abstract class ReadStandIn implements b.k.a.c.p {
  public Object a(final org.w3c.dom.Node node, final b.k.a.c.g ctx) {
    return null;
  }
}

final class bA extends ReadStandIn {
  static Class c;

  static Class a(final String className) {
    return GraphMLSerializer.loadClass(className);
  }
}

final class bT extends ReadStandIn { }
final class af extends ReadStandIn { }
final class bK extends ReadStandIn { }
final class av extends ReadStandIn { }
final class V extends ReadStandIn { }
final class R extends ReadStandIn { }
final class O extends ReadStandIn { O(final GraphMLSerializer s) { } }
final class Q extends ReadStandIn { Q(final GraphMLSerializer s) { } }
final class b_2 extends ReadStandIn { b_2(final GraphMLSerializer s) { } }
final class b7 extends ReadStandIn { b7(final GraphMLSerializer s) { } }
