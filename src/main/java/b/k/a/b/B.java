package b.k.a.b;

/**
 * Reads an element into a view object; found in the parse context's lookup.
 */
public interface B {
  void a(app.table.jh n, org.w3c.dom.Node un, b.k.a.c.g ap);
}
