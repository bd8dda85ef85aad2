package app.table;

/**
 * Tests whether the point (w, y) hits within the given viewport.
 */
public interface PointHitTester
{
  boolean hit(Viewport context, double w, double y);
}
