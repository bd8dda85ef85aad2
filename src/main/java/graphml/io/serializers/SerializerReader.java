/*
 * Reads a jh view object from a DOM element by handing it to the b.k.a.b.B handler that the
 * context holds under that class key, returning false when the context has none.
 */
package graphml.io.serializers;

import b.k.a.b.B;
import app.table.jV;
import app.table.jh;

import org.w3c.dom.Node;

final class SerializerReader implements aP {

  /**
  * Constructs an new instance.
  */
  private SerializerReader() {
  }

  public boolean a(final jV object, final Node element, final b.k.a.c.g context) {
    final jh viewObject = (jh) object;
    // The key Class is cached in bA.c and loaded through bA.a on first use.
    final B reader = (B) context.a(((bA.c == null) ? (bA.c = bA.a("b.k.a.b.B")) : bA.c));
    if (reader != null) {
      reader.a(viewObject, element, context);
    } else {
      return false;
    }
    return true;
  }

  SerializerReader(final X x0) {
    this();
  }
}
