package app.core;

/**
 * The state and side a port had when it was bound.
 */
class OrientationSave
{
    private final PortState state;
    private final PortSide side;

    OrientationSave (PortState state, PortSide side)
    {
        this.state = state;
        this.side = side;
    }

    static PortState stateOf (OrientationSave save)
    {
        return save.state;
    }

    static PortSide sideOf (OrientationSave save)
    {
        return save.side;
    }
}
