/*
 * Checks that a LabelLayoutAdapter built on a GraphLayoutContext returns the node and edge label
 * layouts in the order they were added. It also checks that two kinds of repeated registration are
 * refused with IllegalArgumentException.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import app.base.Edge;
import app.base.Graph;
import app.base.Node;

import org.junit.Test;

public class LabelLayoutAdapterTest
{
    @Test
    public void registersLabelLayoutsInOrder ()
    {
        Graph graph = new Graph ();
        Node node = graph.createNode ();
        Edge edge = graph.createEdge (node, graph.createNode ());
        GraphLayoutContext context = new GraphLayoutContext (graph);
        LabelLayoutAdapter adapter = new LabelLayoutAdapter (context);
        NodeLabelLayout n1 = new NodeLabelLayout () {};
        NodeLabelLayout n2 = new NodeLabelLayout () {};
        EdgeLabelLayout e1 = new EdgeLabelLayout () {};
        adapter.addNodeLabelLayout (node, n1);
        adapter.addNodeLabelLayout (node, n2);
        adapter.addEdgeLabelLayout (edge, e1);
        assertArrayEquals (new Object[] {n1, n2}, adapter.getNodeLabelLayouts (context, node));
        assertArrayEquals (new Object[] {e1}, adapter.getEdgeLabelLayouts (context, edge));
        try {
            // A layout already registered for one node may not be registered for a second node.
            adapter.addNodeLabelLayout (graph.createNode (), n1);
            fail ();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Registering the same edge layout on the same edge a second time is refused too.
            adapter.addEdgeLabelLayout (edge, e1);
            fail ();
        } catch (IllegalArgumentException expected) {
        }
    }
}
