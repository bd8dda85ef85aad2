package graphml.io.serializers;

/**
 * Reads a view object from an element; true when it was read.
 */
interface aP {
  boolean a(app.table.jV object, org.w3c.dom.Node element, b.k.a.c.g context);
}
