package app.core;

/**
 * The cost and capacity of a port candidate.
 */
public class PortSpec
{
    private final double cost;
    private final boolean bounded;
    private final int capacity;

    public PortSpec (double cost, boolean bounded, int capacity)
    {
        this.cost = cost;
        this.bounded = bounded;
        this.capacity = capacity;
    }

    public double cost ()
    {
        return cost;
    }

    public boolean isBounded ()
    {
        return bounded;
    }

    /**
     * True when the given capacity is at most this spec's capacity.
     */
    public boolean accepts (int capacity)
    {
        return capacity <= this.capacity;
    }
}
