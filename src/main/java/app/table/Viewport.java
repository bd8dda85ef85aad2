package app.table;

/**
 * The visible part of a view, handed to hit tests.
 */
public interface Viewport
{
}
