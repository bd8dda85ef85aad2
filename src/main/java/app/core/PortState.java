package app.core;

/**
 * The placement modes and angle of a port. Each mode is a bit value, 0 while unset.
 * Equality is identity.
 */
public class PortState
{
    private byte alignment;
    private byte floatingSide;
    private byte placement;
    private byte angleReference;
    private byte horizontalMode;
    private byte verticalMode;
    private double angle;

    public PortState ()
    {
    }

    public PortState (PortState other)
    {
        alignment = other.alignment;
        floatingSide = other.floatingSide;
        placement = other.placement;
        angleReference = other.angleReference;
        horizontalMode = other.horizontalMode;
        verticalMode = other.verticalMode;
        angle = other.angle;
    }

    /**
     * 1 start, 2 centre, 4 end.
     */
    public void setAlignment (byte alignment)
    {
        this.alignment = alignment;
    }

    /**
     * 8 neutral, 16 first side, 32 second side.
     */
    public void setFloatingSide (byte floatingSide)
    {
        this.floatingSide = floatingSide;
    }

    public byte getFloatingSide ()
    {
        return floatingSide;
    }

    /**
     * 1 floating, 2 mirrored, 4 rotated.
     */
    public void setPlacement (byte placement)
    {
        this.placement = placement;
    }

    /**
     * 1 relative to the side, 2 absolute (counted from north).
     */
    public void setAngleReference (byte angleReference)
    {
        this.angleReference = angleReference;
    }

    /**
     * 1 first, 2 second (reversed).
     */
    public void setHorizontalMode (byte horizontalMode)
    {
        this.horizontalMode = horizontalMode;
    }

    /**
     * 1 first, 2 second.
     */
    public void setVerticalMode (byte verticalMode)
    {
        this.verticalMode = verticalMode;
    }

    public void setAngle (double angle)
    {
        this.angle = angle;
    }

    public double getAngle ()
    {
        return angle;
    }

    public boolean isAlignedStart ()
    {
        return (alignment & 1) != 0;
    }

    public boolean isAlignedEnd ()
    {
        return (alignment & 4) != 0;
    }

    public boolean isFloatingSideNeutral ()
    {
        return (floatingSide & 8) != 0;
    }

    public boolean isFloatingSideFirst ()
    {
        return (floatingSide & 16) != 0;
    }

    public boolean isFloating ()
    {
        return (placement & 1) != 0;
    }

    public boolean isPlacementMirrored ()
    {
        return (placement & 2) != 0;
    }

    public boolean isPlacementRotated ()
    {
        return (placement & 4) != 0;
    }

    public boolean isAngleAbsolute ()
    {
        return (angleReference & 2) != 0;
    }

    /**
     * True for a relative angle, whose corrections are still to be applied.
     */
    public boolean isAngleCorrected ()
    {
        return (angleReference & 1) != 0;
    }

    /**
     * True when the port floats on the second side.
     */
    public boolean isReflected ()
    {
        return (floatingSide & 32) != 0;
    }

    /**
     * True when the horizontal mode is the second one.
     */
    public boolean isReversed ()
    {
        return (horizontalMode & 2) != 0;
    }

    public boolean isHorizontalModeFirst ()
    {
        return (horizontalMode & 1) != 0;
    }

    public boolean isVerticalModeFirst ()
    {
        return (verticalMode & 1) != 0;
    }
}
