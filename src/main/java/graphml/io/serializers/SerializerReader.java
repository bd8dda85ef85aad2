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

  /**
   * Returns false without reading when the context yields no B; otherwise delegates to it and
   * reports true.
   */
  public boolean a(final jV n0, final Node un, final b.k.a.c.g ap) {
    final jh n1 = ((jh) n0);
    final B b = (B) ap.a(((bA.c == null) ? (bA.c = bA.a("b.k.a.b.B")) : bA.c));
    if (b != null) {
      b.a(n1, un, ap);
    } else {
      return false;
    }
    return true;
  }

  SerializerReader(final X x0) {
    this();
  }
}
