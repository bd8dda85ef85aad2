package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Helper that enables painting of the given node from an external drawable context.
 */
final class BoundsPainter implements Paintable
{
  private NodeRealizer node;
  private final NodeLayer layer;

  BoundsPainter(NodeLayer layer)
  {
    this.layer = layer;
  }

  public Rectangle getBounds()
  {
    // Without a node the bounds are empty (negative width and height), and paint draws nothing.
    if (node == null)
      return new Rectangle(0, 0, -1, -1);
    
    return NodeLayer.getRenderer(layer).boundsOf(node);
  }

  public void paint(Graphics2D g)
  {
    if (node != null)
    NodeLayer.getRenderer(layer).paintNode(g, node);
  }

  void setNode(NodeRealizer node)
  {
    this.node = node;
  }

}
