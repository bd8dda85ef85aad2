package b.f;

import java.awt.Graphics2D;

/**
 * Port handler: paints a port view.
 */
public interface id {
   void paint(app.table.NodeView view, Graphics2D g);
}
