package app.table;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

/**
 * A port: a frame and a selected flag.
 */
public class Port {
   /**
    * A graphics context whose value for this hint is Boolean.FALSE shows no port as selected.
    */
   public static final RenderingHints.Key SELECTION_HINT = new RenderingHints.Key(0) {
      public boolean isCompatibleValue(Object value) {
         return value instanceof Boolean;
      }
   };
   private final Rectangle2D frame;
   private boolean selected;

   public Port(double x, double y, double width, double height) {
      this.frame = new Rectangle2D.Double(x, y, width, height);
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   static Rectangle2D getFrame(Port port) {
      return port.frame;
   }

   /**
    * Selected, unless the graphics context turns port selection off.
    */
   static boolean isSelectedIn(Port port, Graphics2D graphics) {
      return port.selected && !Boolean.FALSE.equals(graphics.getRenderingHint(SELECTION_HINT));
   }
}
