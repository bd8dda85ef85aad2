package app.table;

/**
 * Node component held by NodeConfig; applied to the node first on every refresh.
 */
public interface NodeBorder
{
  void apply(NodeRealizer node);
}
