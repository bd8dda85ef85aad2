package app.table;

import app.table.model.NodeMeta;

/**
 * A named set of node components; any of them may be null.
 */
final class NodeConfig
{
  final String name;
  NodeStyle style;
  NodeShape shape;
  NodeDecorator decorator;
  NodeFrame frame;
  NodeLabel label;
  NodeIcon icon;
  NodeNote note;
  NodePort port;
  NodeBadge badge;
  NodeGroup group;
  NodeTooltip tooltip;
  NodeMeta meta;
  EdgeEndpoints endpoints;
  NodeBorder border;
  NodeFill fill;
  NodeCaption caption;
  NodeExtra extra;

  NodeConfig(String name)
  {
    this.name = name;
  }
}
