package graphml.io.serializers;

import app.table.dj;

/**
 * Writes a view object as one element: accepts it, names the element, then fills in its
 * attributes and its content.
 */
public interface a4 {
  /** Whether this serializer writes the object. */
  boolean a(dj viewObject, b.k.a.d.t context);

  /** The element's prefix. */
  String c();

  /** The element's local name. */
  String d();

  /** The element's namespace URI. */
  String b();

  /** Writes the attributes of the opened element. */
  void a(dj viewObject, b.k.a.d.A writer, b.k.a.d.t context) throws b.k.a.d.w;

  /** Writes the content of the opened element. */
  void b(dj viewObject, b.k.a.d.A writer, b.k.a.d.t context) throws b.k.a.d.w;
}
