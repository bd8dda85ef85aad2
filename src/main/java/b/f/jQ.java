package b.f;

import java.awt.geom.Point2D;

/**
 * Port handler: the intersection of a line with a port view.
 */
public interface jQ {
   boolean findIntersection(app.table.NodeView view, double x1, double y1, double x2, double y2, Point2D result);
}
