// Stand-in for the GraphML core's XML writer: wraps a StAX writer.
package b.k.a.d;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class A {
  private final XMLStreamWriter x;

  public A(final XMLStreamWriter x) {
    this.x = x;
  }

  /** Opens an element. */
  public void a(final String prefix, final String localName, final String namespaceUri) throws w {
    try {
      x.writeStartElement(prefix, localName, namespaceUri);
    } catch (XMLStreamException ex) {
      throw new w(ex);
    }
  }

  /** Closes the open element. */
  public void b() throws w {
    try {
      x.writeEndElement();
    } catch (XMLStreamException ex) {
      throw new w(ex);
    }
  }
}
