// Stand-in for the node renderer of the view: no first-commit code defines how a node looks, so
// this one draws the node's bounds outline.
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class NodeRenderer {
   public Rectangle boundsOf(NodeRealizer node) {
      return node.getBounds();
   }

   public void paintNode(Graphics2D g, NodeRealizer node) {
      g.draw(node.getBounds());
   }
}
