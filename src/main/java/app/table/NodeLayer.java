package app.table;

/**
 * A layer of nodes drawn by one renderer.
 */
class NodeLayer
{
  private final NodeRenderer renderer;

  NodeLayer(NodeRenderer renderer)
  {
    this.renderer = renderer;
  }

  static NodeRenderer getRenderer(NodeLayer layer)
  {
    return layer.renderer;
  }
}
