package app.core;

/**
 * A component of a node label layout, such as a port.
 */
public interface NodeLabelComponent
{
}
