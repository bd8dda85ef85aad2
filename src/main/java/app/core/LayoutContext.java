package app.core;

import app.base.Graph;

/**
 * The graph a layout works on.
 */
public class LayoutContext
{
    private final Graph graph;

    public LayoutContext (Graph graph)
    {
        this.graph = graph;
    }

    public Graph getGraph ()
    {
        return graph;
    }
}
