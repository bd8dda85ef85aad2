package app.core;

/**
 * Data provider keys for ports.
 */
public class PortKeys
{
    /**
     * Holds the PortItem array of each node.
     */
    public static final Object key = new Object ();
}
