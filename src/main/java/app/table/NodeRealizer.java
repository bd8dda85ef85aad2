package app.table;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * A node's realizer: its frame and the configuration it is drawn with.
 */
public class NodeRealizer
{
  private static final ConfigRegistry configRegistry = new ConfigRegistry();
  NodeConfig config;
  private final Rectangle2D frame;
  private Rectangle bounds;

  public NodeRealizer(double x, double y, double width, double height)
  {
    frame = new Rectangle2D.Double(x, y, width, height);
    config = configRegistry.getDefaultConfig();
    update();
  }

  /**
   * The one registry shared by all node realizers.
   */
  public static ConfigRegistry getConfigRegistry()
  {
    return configRegistry;
  }

  public boolean contains(double x, double y)
  {
    return frame.contains(x, y);
  }

  public double getCenterX()
  {
    return frame.getCenterX();
  }

  public double getCenterY()
  {
    return frame.getCenterY();
  }

  /**
   * The bounds as of the last update, or the frame's when they were invalidated since.
   */
  public Rectangle getBounds()
  {
    return bounds != null ? bounds : frame.getBounds();
  }

  /**
   * Drops the cached bounds.
   */
  public void invalidate()
  {
    bounds = null;
  }

  /**
   * Recomputes the bounds from the frame.
   */
  public void update()
  {
    bounds = frame.getBounds();
  }
}
