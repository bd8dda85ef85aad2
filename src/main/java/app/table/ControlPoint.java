/*
 * Holds an immutable bend position of an edge as an x and y pair.
 */
package app.table;

/**
 * A bend of an edge.
 */
public class ControlPoint
{
  private final double x;
  private final double y;

  public ControlPoint(double x, double y)
  {
    this.x = x;
    this.y = y;
  }

  public double getX()
  {
    return x;
  }

  public double getY()
  {
    return y;
  }
}
