package app.graph;

/**
 * One change of a graph, handed to change listeners.
 */
public class GraphChange
{
}
