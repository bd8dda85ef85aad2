package app.core;

/**
 * The base of layout nodes.
 */
public abstract class AbstractLayoutNode
{
}
