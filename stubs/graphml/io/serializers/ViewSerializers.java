// Stand-ins for the default view-object serializers of the reader and writer lists; the readers
// accept nothing.
package graphml.io.serializers;

import app.table.dj;

abstract class ViewStandIn implements a4 {
  public boolean a(final dj viewObject, final b.k.a.d.t ctx) {
    return false;
  }

  public String c() {
    return null;
  }

  public String d() {
    return null;
  }

  public String b() {
    return null;
  }

  public void a(final dj viewObject, final b.k.a.d.A out, final b.k.a.d.t ctx) {
  }

  public void b(final dj viewObject, final b.k.a.d.A out, final b.k.a.d.t ctx) {
  }
}

final class am extends ViewStandIn { }
final class aL extends ViewStandIn { }
final class ax extends ViewStandIn { }
final class a9 extends ViewStandIn { }
final class aQ extends ViewStandIn { }
final class an extends ViewStandIn { }
final class ad extends ViewStandIn { }
final class aF extends ViewStandIn { }
final class as implements M { }
final class aT implements M { }
final class a7 implements M { }
final class al implements M { }
final class aR implements M { }
final class aJ implements M { }
