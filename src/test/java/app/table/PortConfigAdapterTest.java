/*
 * Checks that PortConfigAdapter answers hit tests, intersections and painting through the handlers
 * in its map, which are keyed by class, and throws IllegalStateException when one is absent. The
 * handlers here test containment in the port's frame, report the frame's centre as the
 * intersection, and fill the frame red when the port is selected or in the fill colour otherwise.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class PortConfigAdapterTest {
   @Test
   public void handlersGiveHitIntersectionAndPaint() {
      Map map = new HashMap();
      map.put(b.f.dY.class, (b.f.dY) (view, x, y) -> view.getFrame().contains(x, y));
      map.put(b.f.jQ.class, (b.f.jQ) (view, x1, y1, x2, y2, result) -> {
         result.setLocation(view.getFrame().getCenterX(), view.getFrame().getCenterY());
         return true;
      });
      map.put(b.f.id.class, (b.f.id) (view, g) -> {
         g.setColor(view.isSelected() ? Color.RED : view.getFillColor());
         g.fill(view.getFrame());
      });
      PortConfigAdapter adapter = new PortConfigAdapter(map);
      // Building the adapter puts a DefaultPortHandler into the caller's own map under b.f.ki, so
      // the map is changed in place.
      assertTrue(map.get(b.f.ki.class) instanceof DefaultPortHandler);

      Port port = new Port(10, 10, 20, 20);
      assertTrue(adapter.hit(port, 15, 15));
      assertFalse(adapter.hit(port, 5, 5));
      Point2D result = new Point2D.Double();
      assertTrue(adapter.intersects(port, 0, 0, 50, 50, result));
      // The frame spans 10 to 30 on both axes, so its centre is (20,20).
      assertEquals(new Point2D.Double(20, 20), result);

      adapter.setFillColor(Color.BLUE);
      BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      adapter.setSelected(true);
      port.setSelected(true);
      adapter.paint(port, g);
      // (20,20) is inside the frame and turns red because the port is selected.
      assertEquals(Color.RED.getRGB(), image.getRGB(20, 20));
      // (5,5) is outside the frame, so it keeps the image's initial black.
      assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 5));

      // With the selection hint set to false, the port paints in the blue fill colour even though
      // it is selected.
      g.setRenderingHint(Port.SELECTION_HINT, Boolean.FALSE);
      adapter.paint(port, g);
      assertEquals(Color.BLUE.getRGB(), image.getRGB(20, 20));
      g.setRenderingHint(Port.SELECTION_HINT, Boolean.TRUE);
      // With the hint back on, clearing only the port's flag is enough to lose the red, even
      // though the adapter is still selected.
      port.setSelected(false);
      adapter.paint(port, g);
      assertEquals(Color.BLUE.getRGB(), image.getRGB(20, 20));
   }

   @Test
   public void missingHandlersThrow() {
      // An empty map makes each of the three calls throw, and the exact messages are pinned,
      // including whether each one ends with a full stop.
      PortConfigAdapter adapter = new PortConfigAdapter(new HashMap());
      Port port = new Port(0, 0, 10, 10);
      try {
         adapter.hit(port, 1, 1);
         fail();
      } catch (IllegalStateException e) {
         assertEquals("No ContainsTest implementation", e.getMessage());
      }
      try {
         adapter.intersects(port, 0, 0, 1, 1, new Point2D.Double());
         fail();
      } catch (IllegalStateException e) {
         assertEquals("No IntersectionTest implementation.", e.getMessage());
      }
      try {
         adapter.paint(port, new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
         fail();
      } catch (IllegalStateException e) {
         assertEquals("No Painter implementation.", e.getMessage());
      }
   }
}
