package app.core;

import app.base.EdgeIndex;
import app.base.Graph;
import app.base.NodeIndex;

import java.util.HashMap;
import java.util.Map;

/**
 * A layout context that keeps the label layouts of nodes and edges.
 */
public class GraphLayoutContext extends LayoutContext
{
    // label layout -> owning node or edge
    final Map nodeLabelOwners = new HashMap ();
    final Map edgeLabelOwners = new HashMap ();

    // node or edge -> array of its label layouts
    final NodeIndex nodeLabelLayouts;
    final EdgeIndex edgeLabelLayouts = new EdgeIndex ();

    public GraphLayoutContext (Graph graph)
    {
        super (graph);
        nodeLabelLayouts = graph.createNodeMap ();
    }
}
