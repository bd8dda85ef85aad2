package app.table;

/**
 * Where an edge end meets its node: the node centre plus an offset.
 */
public class EdgeAnchor
{
  double offsetX;
  double offsetY;

  public double anchorX(NodeRealizer node)
  {
    return node.getCenterX() + offsetX;
  }

  public double anchorY(NodeRealizer node)
  {
    return node.getCenterY() + offsetY;
  }
}
