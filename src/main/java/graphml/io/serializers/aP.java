package graphml.io.serializers;

/**
 * Reads a view object from an element; true when it was read.
 */
interface aP {
  boolean a(app.table.jV n0, org.w3c.dom.Node un, b.k.a.c.g ap);
}
