package app.table;

/**
 * Tests whether the point (x, y) hits within the given viewport.
 */
public interface PointHitTester
{
  boolean hit(Viewport context, double x, double y);
}
