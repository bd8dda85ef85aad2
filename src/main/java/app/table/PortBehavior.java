package app.table;

/**
 * Port behaviour: hit test, paint and intersection of a port.
 */
public interface PortBehavior
{
}
