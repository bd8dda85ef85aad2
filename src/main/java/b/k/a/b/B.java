package b.k.a.b;

/**
 * Reads an element into a view object; found in the parse context's lookup.
 */
public interface B {
  void a(app.table.jh viewObject, org.w3c.dom.Node element, b.k.a.c.g context);
}
