/*
 * A sweep event fixed to one node, with a rank and a side. The static accessors read these fields
 * from a given event.
 */
package app.core;

import app.base.Node;

/**
 * An event at a node, with a rank and a side.
 */
class NodeEvent extends Event
{
    private final Node node;
    private final int rank;
    private final int side;

    NodeEvent (double priority, Node node, int rank, int side)
    {
        super (priority);
        this.node = node;
        this.rank = rank;
        this.side = side;
    }

    static Node nodeOf (NodeEvent ev)
    {
        return ev.node;
    }

    static int rankOf (NodeEvent ev)
    {
        return ev.rank;
    }

    static int sideOf (NodeEvent ev)
    {
        return ev.side;
    }
}
