package app.layout;

/**
 * The position computed for one part, with the checks it passed as flag bits: 0x01 fixed part,
 * 0x02 within the upper bound, 0x04 default gap kept, 0x08 link offsets kept, 0x10 moved onto a
 * slot, 0x20 start beyond the upper bound.
 */
final class Step
{
    Step(double value, byte flags, boolean atLowerBound)
    {
        this.value = value;
        this.flags = flags;
        this.atLowerBound = atLowerBound;
    }

    double getValue()
    {
        return value;
    }

    boolean isAtLowerBound()
    {
        return atLowerBound;
    }

    /**
     * The number of checks passed; higher is better.
     */
    int getCost()
    {
        return Integer.bitCount(flags & 0x1E);
    }

    boolean isFixed()
    {
        return (flags & 0x01) != 0;
    }

    boolean isLinked()
    {
        return (flags & 0x08) != 0;
    }

    boolean isSnapped()
    {
        return (flags & 0x10) != 0;
    }

    boolean hasViolation()
    {
        return (flags & 0x20) != 0;
    }

    /**
     * True when the step stopped at the bound check.
     */
    boolean needsOffset()
    {
        return (flags & 0x06) == 0x02;
    }

    /**
     * True when the step stopped at the gap check.
     */
    boolean needsLink()
    {
        return (flags & 0x0C) == 0x04;
    }

    private final double value;
    private final byte flags;
    private final boolean atLowerBound;
}
