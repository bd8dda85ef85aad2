package app.core;

/**
 * The orientation of a partition and the orientations under which it is mirrored.
 */
public class OrientationState
{
    private final byte orientation;
    private final int mirrorMask;

    public OrientationState (byte orientation, int mirrorMask)
    {
        this.orientation = orientation;
        this.mirrorMask = mirrorMask;
    }

    public byte getOrientation ()
    {
        return orientation;
    }

    public boolean isFlipped (byte o)
    {
        return PartitionOrientation.hasOrientationBit (o, mirrorMask);
    }
}
