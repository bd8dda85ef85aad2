/*
 * Checks that BoundsPainter reports the bounds of its current node and paints that node through
 * the layer's renderer.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class BoundsPainterTest
{
  @Test
  public void paintsTheNodeThroughTheLayersRenderer()
  {
    BoundsPainter painter = new BoundsPainter(new NodeLayer(new NodeRenderer()));
    BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);

    // With no node set the bounds are the empty rectangle (0,0,-1,-1), and paint must still return
    // without a node.
    assertEquals(new Rectangle(0, 0, -1, -1), painter.getBounds());
    painter.paint(g);

    painter.setNode(new NodeRealizer(5, 5, 20, 10));
    assertEquals(new Rectangle(5, 5, 20, 10), painter.getBounds());
    painter.paint(g);
    // The pixel at the node's corner (5,5) takes the graphics' white colour, so the node was
    // drawn.
    assertEquals(Color.WHITE.getRGB(), image.getRGB(5, 5));
  }
}
