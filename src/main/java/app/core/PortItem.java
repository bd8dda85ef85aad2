/*
 * Pairs a port's state with its position information. The getters hand out the held objects
 * themselves, so any holder of this item sees changes made to them, and the setters replace them
 * outright.
 */
package app.core;

import app.geom.PositionInfo;

/**
 * A port with its state and position information.
 */
public class PortItem
{
    private PortState state;
    private PositionInfo positionInfo;

    public PortItem (PortState state, PositionInfo positionInfo)
    {
        this.state = state;
        this.positionInfo = positionInfo;
    }

    public PortState getState ()
    {
        return state;
    }

    public void setState (PortState state)
    {
        this.state = state;
    }

    public PositionInfo getPositionInfo ()
    {
        return positionInfo;
    }

    public void setPositionInfo (PositionInfo positionInfo)
    {
        this.positionInfo = positionInfo;
    }
}
