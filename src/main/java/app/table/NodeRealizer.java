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
  final Rectangle2D frame;

  public NodeRealizer(double x, double y, double width, double height)
  {
    frame = new Rectangle2D.Double(x, y, width, height);
    config = configRegistry.getDefaultConfig();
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

  public Rectangle getBounds()
  {
    return frame.getBounds();
  }

  /**
   * The bounds are read from the frame, so there is nothing cached to drop.
   */
  public void invalidate()
  {
  }

  /**
   * The bounds are read from the frame, so there is nothing to recompute.
   */
  public void update()
  {
  }
}
