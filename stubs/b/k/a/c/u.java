// Stand-in for the GraphML core's input handler: binds to keys and reads the data of each element.
package b.k.a.c;

import org.w3c.dom.Element;

public interface u {
  /** Whether this handler reads the data of the key. */
  boolean a(Element key, g ctx);

  /** Reads the owner's data element. */
  void a(g ctx, Object owner, Element data);
}
