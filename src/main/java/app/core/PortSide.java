package app.core;

/**
 * The sides of a node, in clockwise order.
 */
public enum PortSide
{
    NORTH, EAST, SOUTH, WEST;

    public PortSide opposite ()
    {
        return turned (2);
    }

    /**
     * The next side clockwise.
     */
    public PortSide turnedRight ()
    {
        return turned (1);
    }

    public PortSide turnedLeft ()
    {
        return turned (3);
    }

    /**
     * True for EAST and WEST, the sides a flip swaps.
     */
    public boolean isMirrorable ()
    {
        return this == EAST || this == WEST;
    }

    private PortSide turned (int steps)
    {
        return values ()[(ordinal () + steps) % 4];
    }
}
