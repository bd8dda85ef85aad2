/*
 * Records node and edge label layouts in the GraphLayoutContext given at construction. Adding a
 * label appends it to a per-element array stored in the context's nodeLabelLayouts or
 * edgeLabelLayouts and maps the label to its element in nodeLabelOwners or edgeLabelOwners. That
 * owner map is what rejects a second add of the same label. The helper methods cast the passed
 * LayoutContext to GraphLayoutContext, so any other type throws ClassCastException.
 */
package app.core;

import app.base.Edge;
import app.base.Node;

/**
 * Registers node and edge label layouts with a graph layout context.
 */
public class LabelLayoutAdapter extends AbstractLabelLayoutAdapter
{
    private final GraphLayoutContext owner;
        
    public LabelLayoutAdapter (GraphLayoutContext owner)
    {
        this.owner = owner;
    }
    
    public LayoutContext getLayoutContext ()
    {
        return owner;
    }
    
    public void addNodeLabelLayout (Node node, NodeLabelLayout lbl)
    {
        LayoutContext cgi = getLayoutContext ();
        // Duplicates are checked per label across all nodes through the owner map, so one layout
        // cannot be attached to two nodes.
        if (containsNodeLabelLayout (cgi, lbl)) {
            throw new IllegalArgumentException ("NodeLabelLayout already added!");
        }

        NodeLabelLayout[] labels = getNodeLabelLayouts (cgi, node);
        if (labels == null) {
            labels = new NodeLabelLayout[0];
        }
        // Appending grows the array by one: a node holding 2 labels gets a new array of 3, with
        // the old ones at 0 and 1 and lbl at 2. The new array is stored before it is filled;
        // because the context holds the array reference, the later writes still show through it.
        NodeLabelLayout[] newLabels = new NodeLabelLayout[labels.length + 1];
        putNodeLabelLayouts (cgi, node, newLabels);
        System.arraycopy (labels, 0, newLabels, 0, labels.length);
        newLabels[labels.length] = lbl;
        
        putNodeLabelLayout (cgi, node, lbl);
    }
    
    public void addEdgeLabelLayout (Edge e, EdgeLabelLayout lbl)
    {
        LayoutContext cgi = getLayoutContext ();
        if (containsEdgeLabelLayout (cgi, lbl)) {
            throw new IllegalArgumentException ("EdgeLabelLayout already added!");
        }
        EdgeLabelLayout[] labels = getEdgeLabelLayouts(cgi, e);
        if (labels == null) {
            labels = new EdgeLabelLayout[0];
        }
        
        // Same steps as for nodes: a null array counts as empty, the grown array is stored, then
        // filled, then the owner is recorded.
        EdgeLabelLayout[] newLabels = new EdgeLabelLayout[labels.length + 1];
        putEdgeLabelLayouts (cgi, e, newLabels);

        System.arraycopy (labels, 0, newLabels, 0, labels.length);
        
        newLabels[labels.length] = lbl;

        putEdgeLabelLayout (cgi, e, lbl);
    }
    
    private void putNodeLabelLayout (
        LayoutContext cgi,
        Node node,
        NodeLabelLayout lbl
    )
    {
        ((GraphLayoutContext)cgi).nodeLabelOwners.put (lbl, node);
    }
    
    private boolean containsNodeLabelLayout    (
        LayoutContext cgi,
        NodeLabelLayout    lbl
    )
    {
        return ((GraphLayoutContext)cgi).nodeLabelOwners.containsKey (lbl);
    }
    
    private void putEdgeLabelLayout    (
        LayoutContext  cgi,
        Edge  e,
        EdgeLabelLayout    lbl
    )
    {
        ((GraphLayoutContext)cgi).edgeLabelOwners.put (lbl, e);
    }

    private boolean containsEdgeLabelLayout    (
        LayoutContext  cgi,
        EdgeLabelLayout    lbl
    )
    {
        return ((GraphLayoutContext)cgi).edgeLabelOwners.containsKey (lbl);
    }

    void putNodeLabelLayouts (
        LayoutContext cgi,
        Node node,
        NodeLabelLayout[] lbls
    )
    {
        ((GraphLayoutContext)cgi).nodeLabelLayouts.set (node, lbls);
    }

    NodeLabelLayout[] getNodeLabelLayouts (
        LayoutContext cgi,
        Node node
    )
    {
        return (NodeLabelLayout[])((GraphLayoutContext)cgi).nodeLabelLayouts.get (node);
    }

    /**
     * Drops only the owner entry, so containsNodeLabelLayout answers false for lbl again; the
     * node's label array is not changed here.
     */
    void removeNodeLabelLayout  (
        LayoutContext cgi,
        NodeLabelLayout lbl
    )
    {
        ((GraphLayoutContext)cgi).nodeLabelOwners.remove (lbl);
    }

    void putEdgeLabelLayouts (
        LayoutContext cgi,
        Edge e,
        EdgeLabelLayout[] lbls
    )
    {
        ((GraphLayoutContext)cgi).edgeLabelLayouts.set (e, lbls);
    }

    EdgeLabelLayout[] getEdgeLabelLayouts (
        LayoutContext cgi,
        Edge e
    )
    {
        return (EdgeLabelLayout[])((GraphLayoutContext)cgi).edgeLabelLayouts.get (e);
    }

    /**
     * As for nodes, only the edge owner entry is removed.
     */
    void removeEdgeLabelLayout (
        LayoutContext cgi,
        EdgeLabelLayout lbl
    )
    {
        ((GraphLayoutContext)cgi).edgeLabelOwners.remove (lbl);
    }
}
