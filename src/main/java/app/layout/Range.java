package app.layout;

/**
 * A closed interval of values.
 */
public class Range
{
    public Range(double lower, double upper)
    {
        this.lower = lower;
        this.upper = upper;
    }

    public double getLower()
    {
        return lower;
    }

    public double getUpper()
    {
        return upper;
    }

    public double getMiddle()
    {
        return (lower + upper) / 2;
    }

    /**
     * The value moved into this range.
     */
    public double clamp(double value)
    {
        return Math.min(Math.max(value, lower), upper);
    }

    /**
     * The gap between the two ranges; 0 when they touch or overlap.
     */
    public double distance(Range other)
    {
        return Math.max(0, Math.max(lower, other.lower) - Math.min(upper, other.upper));
    }

    private final double lower;
    private final double upper;
}
