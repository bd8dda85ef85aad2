package app.table;

import app.base.Edge;
import java.awt.geom.Point2D;

/**
 * An edge's realizer: its end realizers come from the view graph, its end points from its anchors.
 */
public class EdgeRealizer
{
  private final Edge edge;
  private final EdgeAnchor sourceAnchor = new EdgeAnchor();
  private final EdgeAnchor targetAnchor = new EdgeAnchor();
  private boolean visible = true;

  public EdgeRealizer(Edge edge)
  {
    this.edge = edge;
  }

  public boolean isVisible()
  {
    return visible;
  }

  public Edge getEdge()
  {
    return edge;
  }

  /**
   * The source anchor.
   */
  public EdgeAnchor getAnchors()
  {
    return sourceAnchor;
  }

  public NodeRealizer getSourceNode()
  {
    return ((LayoutGraph) edge.getGraph()).getRealizer(edge.source());
  }

  public NodeRealizer getTargetNode()
  {
    return ((LayoutGraph) edge.getGraph()).getRealizer(edge.target());
  }

  public Point2D getSourcePoint()
  {
    NodeRealizer node = getSourceNode();
    return new Point2D.Double(sourceAnchor.anchorX(node), sourceAnchor.anchorY(node));
  }

  public Point2D getTargetPoint()
  {
    NodeRealizer node = getTargetNode();
    return new Point2D.Double(targetAnchor.anchorX(node), targetAnchor.anchorY(node));
  }
}
