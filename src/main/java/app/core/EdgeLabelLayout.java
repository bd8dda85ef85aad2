package app.core;

/**
 * The layout of a label of an edge.
 */
public interface EdgeLabelLayout
{
}
