// Stand-in for the GraphML core's output handler: writes its key and the data of each element.
package b.k.a.d;

public interface b_2 {
  /** Writes the key element and returns its id, or null for no key. */
  String a(t ctx) throws w;

  /** Writes the content of the owner's data element. */
  void a(t ctx, Object owner) throws w;
}
