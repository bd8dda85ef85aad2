// Stand-ins for the GraphML view listeners added to a run's listener list; nothing calls them.
package graphml.io.serializers;

final class bi { bi(final GraphMLSerializer s) { } }
final class a8 { a8(final GraphMLSerializer s) { } }
