package app.table;

/**
 * Colours and shape model of a port.
 */
public interface PortAppearance
{
}
