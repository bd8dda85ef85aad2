package app.layout;

/**
 * One part to place: the values it may take, its span in the other axis, its gap to linked
 * parts, and the direction it is pulled in (1 up, -1 down).
 */
public class Part
{
    public Part(Range bounds, Range extent, double offset, int direction, boolean pinned, boolean locked,
                Object terminal, Link link)
    {
        this.bounds = bounds;
        this.extent = extent;
        this.offset = offset;
        this.direction = direction;
        this.pinned = pinned;
        this.locked = locked;
        this.terminal = terminal;
        this.link = link;
        this.position = bounds.getLower();
    }

    public Range getBounds()
    {
        return bounds;
    }

    public Range getExtent()
    {
        return extent;
    }

    public double getOffset()
    {
        return offset;
    }

    public int getDirection()
    {
        return direction;
    }

    public boolean isPinned()
    {
        return pinned;
    }

    public boolean isLocked()
    {
        return locked;
    }

    /**
     * The key of this part's section, or null.
     */
    public Object getTerminal()
    {
        return terminal;
    }

    public Link getLink()
    {
        return link;
    }

    private final Range bounds;
    private final Range extent;
    private final double offset;
    private final int direction;
    private final boolean pinned;
    private final boolean locked;
    private final Object terminal;
    private final Link link;
    double position;
}
