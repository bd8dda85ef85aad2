package app.core;

/**
 * The base of adapters that register label layouts with a layout context.
 */
public abstract class AbstractLabelLayoutAdapter
{
}
