package app.table;

import app.geom.Location;

/**
 * Node component held by NodeConfig; yields source and target locations for a node.
 */
public interface EdgeEndpoints
{
  public Location getSourceLocation(Node node);

  public Location getTargetLocation(Node node);
}
