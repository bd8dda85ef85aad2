// Stand-ins for the GraphML view element factories; they create nodes and edges as the core does.
package graphml.io.serializers;

final class e extends b.k.a.c.b_2 { }
final class bo extends b.k.a.c.b_2 { }
