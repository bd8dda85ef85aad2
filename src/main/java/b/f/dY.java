package b.f;

/**
 * Port handler: the contains test of a port view.
 */
public interface dY {
   boolean contains(app.table.NodeView view, double x, double y);
}
