/*
 * Sets up a GraphML serializer by overriding superclass hooks that each take a graph and either a
 * b.k.a.d.r or a b.k.a.c.J. The hooks register handlers, typed readers and writers, and boolean
 * properties; the property keys show the b.k.a.d.r side is output and the b.k.a.c.J side is input.
 * Each instance keeps two lists of a4 and M serializers, with the newest entry first;
 * CallbackWriter walks the reader list through getReaders. The constructor fills those lists
 * before registering fixed serializers with the superclass. Several hooks add extra entries only
 * for LayoutGraph graphs.
 */
package graphml.io.serializers;

import app.table.LayoutGraph;
import app.table.eB;
import app.table.fl;
import app.table.g9;

import java.util.LinkedList;
import java.util.List;

public class GraphMLSerializer extends b.k.a.P {

  /**
   * a4 serializers, newest first; CallbackWriter uses the first one whose a(object, context)
   * accepts.
   */
  private List readers = new LinkedList();

  /**
   * M serializers, newest first, read from outside through getWriters.
   */
  private List writers = new LinkedList();
  /**
   * Each field is empty until its first use, when loadClass fills it; later calls reuse the cached
   * Class, and callbackClass is shared by two hooks.
   */
  static Class objectWriterClass;
  static Class nodeReaderClass;
  static Class callbackClass;
  static Class portClass;
  static Class labelClass;
  static Class edgeReaderClass;
  static Class edgeClass;
  static Class groupClass;
  static Class graphClass;
  static Class dataClass;
  static Class nodeClass;
  static Class modelClass;
  static Class portReaderClass;
  
  protected void c(final app.base.Graph gr, final b.k.a.d.r r) {
    super.c(gr, r);
    // A null result means no handler is registered under the b.k.a.d.n key.
    final b.k.a.d.n writer = createObjectWriter(gr, r);
    if (writer != null) {
      r.a(((objectWriterClass != null) ? objectWriterClass : (objectWriterClass = 
    		  loadClass("b.k.a.d.n"))), 
      		writer);
    }
    r.a(((nodeReaderClass != null) ? nodeReaderClass : (nodeReaderClass = 
    		loadClass("b.k.a.b.H"))), 
    	new d((X) null));
    r.a(((callbackClass != null) ? callbackClass : (callbackClass =
    		loadClass("b.k.a.C"))), 
    	new P((X) null));
  }

  protected b.k.a.d.n createObjectWriter(final app.base.Graph gr, final b.k.a.d.r r) {
    if (gr instanceof LayoutGraph) {
      // Only a non-null value from b.f.b.e.l yields an aW, so a LayoutGraph without one gets null,
      // as other graphs do.
      final b.f.b.e hierarchy = b.f.b.e.l(gr);
      if (hierarchy != null) {
        return new aW(hierarchy, gr);
      }
    }
    return null;
  }

  public GraphMLSerializer() {
    super();
    // The default lists are filled before the superclass registrations below.
    addReaderSerializersDefaults();
    registerWriterSerializers();
    registerReaderSerializers();
  }

  protected void c(final app.base.Graph gr, final b.k.a.c.J ro) {
    super.c(gr, ro);
    
    // The four typed readers are added only for LayoutGraph graphs; the default reader is always added, and
    // added last.
    if (gr instanceof LayoutGraph) {
      ro.a(createNodeReader());
      ro.a(createEdgeReader());
      ro.a(createPortReader());
      ro.a(createGroupReader());
    }
    ro.a(createDefaultReader());
  }

  protected b.k.a.c.u createGroupReader() {
    return new aS(this);
  }

  protected b.k.a.c.u createNodeReader() {
    return new aE(this);
  }

  protected b.k.a.c.u createEdgeReader() {
    return new a_(this);
  }

  protected b.k.a.c.u createPortReader() {
    return new aa(this);
  }

  protected b.k.a.c.u createDefaultReader() {
    return new k(this);
  }

  protected void g(final app.base.Graph gr, final b.k.a.d.r r) {
    super.g(gr, r);
    
    // As in the reader hook, the three typed writers are added only for LayoutGraph graphs, and
    // the default writer is always added last.
    if (gr instanceof LayoutGraph) {
      r.b(createNodeWriter());
      r.b(createLabelWriter());
      r.b(createPortWriter());
    }
    r.b(createDefaultWriter());
  }

  protected b.k.a.d.b_2 createDefaultWriter() {
    return new g(this);
  }

  protected b.k.a.d.b_2 createPortWriter() {
    return new K(this);
  }

  protected b.k.a.d.b_2 createLabelWriter() {
    return new a2(this);
  }

  protected b.k.a.d.b_2 createNodeWriter() {
    return new aX(this);
  }

  /**
   * The same eleven types are registered on the input side by the next hook, with fresh instances
   * on each call.
   */
  protected void b(final app.base.Graph gr, final b.k.a.d.r r) {
    super.b(gr, r);
    r.b(new J());
    r.b(new m());
    r.b(new n());
    r.b(new p());
    r.b(new u());
    r.b(new x());
    r.b(new v());
    r.b(new w());
    r.b(new s());
    r.b(new t());
    r.b(new q());
  }

  protected void b(final app.base.Graph gr, final b.k.a.c.J ro) {
    super.b(gr, ro);
    ro.a(new J());
    ro.a(new m());
    ro.a(new n());
    ro.a(new p());
    ro.a(new u());
    ro.a(new x());
    ro.a(new v());
    ro.a(new w());
    ro.a(new s());
    ro.a(new t());
    ro.a(new q());
  }
  
  private void registerReaderSerializers() {
    try {
      // fl, eB and g9 are cast to b.k.a.c.p here and to b.k.a.d.o in registerWriterSerializers,
      // which picks the matching overload of super.a.
      super.a((b.k.a.c.p) new fl());
      super.a(new bA());
      super.a(new bT());
      super.a(new af());
      super.a(new bK());
      super.a(new av());
      super.a(new V());
      super.a(new R());
      super.a(new b.f.a.u());
      super.a((b.k.a.c.p) new eB());
      super.a((b.k.a.c.p) new g9());

      super.a(new O(this));

      super.a(new Q(this));
      super.a(new b_2(this));
      super.a(new b7(this));
    } catch (Throwable thrown) {
      // rethrow rethrows the original Throwable unwrapped, and the throw keyword only satisfies
      // the compiler.
      throw rethrow(thrown);
    }
  }

  private void registerWriterSerializers() {
    try {
      super.a((b.k.a.d.o) new fl());
      super.a(new b9());
      super.a(new T());
      super.a(new aO());
      super.a(new Y());
      super.a(new ac());
      super.a(new bP());
      super.a(new aN());
      super.a(new b.f.a.W());
      super.a((b.k.a.d.o) new eB());
      super.a((b.k.a.d.o) new g9());
     super.a(new CallbackWriter(this));
     super.a(new U(this));
     super.a(new W(this));
     super.a(new A(this));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  protected void a(final app.base.Graph gr, final b.k.a.c.J ro) {
    super.a(gr, ro);
    ro.a((edgeReaderClass != null) ? 
    		edgeReaderClass : (edgeReaderClass = loadClass("b.k.a.b.au")),	
    		new b3((X) null));
    ro.a((edgeClass != null) ? edgeClass : (edgeClass = loadClass("b.k.a.b.aI")),
    		new S(this));
    ro.a(((groupClass != null) ? groupClass : (groupClass = loadClass("b.k.a.b.aB"))), new I(this));
    ro.a(((graphClass != null) ? graphClass : (graphClass = loadClass("b.k.a.b.G"))), new aD(this));
    ro.a(((dataClass != null) ? dataClass : (dataClass = loadClass("b.k.a.b.a5"))), new a_2(this));
    ro.a(((nodeClass != null) ? nodeClass : (nodeClass = loadClass("b.k.a.b.B"))), new aZ(this));
    ro.a(((callbackClass != null) ? callbackClass : (callbackClass = loadClass("b.k.a.C"))), new P((X) null));
  }

  protected void a(final app.base.Graph gr, final b.k.a.d.r r) {
    super.a(gr, r);
   // bi is added to the object returned by r.a(), not to r itself.
   r.a().b(new bi(this));
    r.a(((modelClass != null) ? modelClass : (modelClass = 
        loadClass("b.k.a.d.s"))), new at());
  }

  protected void f(final app.base.Graph gr, final b.k.a.c.J ro) {
    super.f(gr, ro);
    ro.b().b(new a8(this));
  }

  /**
   * A LayoutGraph graph gets e when b.f.b.e.l finds a value for it, otherwise bo; any other graph falls
   * back to the superclass.
   */
  protected b.k.a.c.b_2 a(final b.k.a.c.J ro, final app.base.Graph gr) {
    if ((gr instanceof LayoutGraph) && 
    		b.f.b.e.l(gr) != null) {
      return new e();
    }
    
    return ((gr instanceof LayoutGraph)) ? new bo() : 
      super.a(ro, gr); 
  }

  protected void addReaderSerializersDefaults() {
    addReader(new am());
    addReader(new aL());
    addReader(new ax());
    addReader(new a9());
    addReader(new aQ());
    addReader(new an());
    addReader(new ad());
    addReader(new aF());
    addWriter(new as());
    addWriter(new aT());
    addWriter(new a7());
    addWriter(new al());
    addWriter(new aR());
    addWriter(new aJ());
  }

  protected void f(final app.base.Graph gr, final b.k.a.d.r r) {
    super.f(gr, r);
    // This output flag is set after the superclass hook runs, so it overrides any value the
    // superclass set.
    r.a("y.io.graphml.output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS", 
    		java.lang.Boolean.TRUE);
  }

  protected void g(final app.base.Graph gr, final b.k.a.c.J ro) {
    super.g(gr, ro);
    // Three input flags are set to TRUE after the superclass hook has run.
    ro.a("y.io.graphml.input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS",
    		java.lang.Boolean.TRUE);

    ro.a("y.io.graphml.input.DeserializationProperties.IGNORE_RESOURCE_ERRORS",java.lang.Boolean.TRUE);
     ro.a("y.io.graphml.graph2d.PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS", java.lang.Boolean.TRUE);
     
   }

 /**
  * Null is rejected, and each entry goes to the front. After the constructor the order is aF, ad,
  * an, aQ, a9, ax, aL, am, so a reader added later is tried before all of these.
  */
 public void addReader(final a4 serializer) {
      if (serializer == null) {
          throw new IllegalArgumentException("serializer may not be null");
      }
    readers.add(0, serializer);
  }


  /**
   * Follows the same rule as addReader; after construction the writer order is aJ, aR, al, a7, aT,
   * as.
   */
  public void addWriter(final M serializer) {
      if (serializer == null) {
          throw new IllegalArgumentException("serializer may not be null");
      }
    writers.add(0, serializer);
  }

  /**
   * Removes the first equal entry; if the serializer is absent, the list is left unchanged.
   */
  public void removeReader(final a4 serializer) {
    readers.remove(serializer);
  }


  public void removeWriter(final M serializer) {
    writers.remove(serializer);
  }

  /**
   * Turns ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the message, so
   * the hooks need no throws clause.
   */
  static Class loadClass(final java.lang.String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException cnfe) {
      throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
    }
  }
/**
 * Returns the live list, so changes made through it affect this serializer.
 */
static List getReaders(final GraphMLSerializer serializer) {
	return serializer.readers;
}
static List getWriters(final GraphMLSerializer serializer) {
    return serializer.writers;
}

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
