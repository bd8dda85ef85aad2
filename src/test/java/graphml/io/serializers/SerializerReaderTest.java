/*
 * Checks that SerializerReader.a passes the view object, the element and the read context to the
 * b.k.a.b.B handler held by the context's registry. It returns false while no such handler is
 * registered and true once one is. The reader is built with a null X, which these calls never
 * touch.
 */
package graphml.io.serializers;

import static org.junit.Assert.*;

import app.base.Graph;
import app.table.jh;
import java.util.ArrayList;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.w3c.dom.Node;

public class SerializerReaderTest {
  @Test
  public void handsTheElementToTheContextsReader() throws Exception {
    SerializerReader reader = new SerializerReader((X) null);
    jh obj = new jh() { };
    Node el = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("x");
    b.k.a.c.J ro = new b.k.a.c.J(new ArrayList());
    b.k.a.c.g ctx = new b.k.a.c.g(ro, new Graph());
    // A registry built from an empty list holds no b.k.a.b.B handler, so a reports false.
    assertFalse(reader.a(obj, el, ctx));

    final Object[] got = new Object[3];
    ro.a(b.k.a.b.B.class, (b.k.a.b.B) (viewObject, element, context) -> {
      got[0] = viewObject;
      got[1] = element;
      got[2] = context;
    });
    assertTrue(reader.a(obj, el, ctx));
    assertSame(obj, got[0]);
    assertSame(el, got[1]);
    assertSame(ctx, got[2]);
  }
}
