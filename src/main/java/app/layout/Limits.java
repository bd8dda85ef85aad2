package app.layout;

/**
 * The slots that snapped parts are placed on, in ascending order. A slot below 0 is used only
 * when negative values are allowed.
 */
public class Limits
{
    public Limits(double[] slots)
    {
        this.slots = slots;
    }

    /**
     * The usable slot in the range nearest the value, or the value when there is none.
     */
    public double adjust(double value, Range range, boolean allowsNegative)
    {
        return adjustToSlot(value, range, allowsNegative, 0);
    }

    /**
     * True when a usable slot lies in the range.
     */
    public boolean fits(Range range, boolean allowsNegative)
    {
        return findSlot(range, allowsNegative, 1) >= 0;
    }

    /**
     * The index of the lowest usable slot in the range when at least count of them lie there,
     * else -1.
     */
    public int findSlot(Range range, boolean allowsNegative, int count)
    {
        int first = -1;
        int found = 0;
        for (int i = 0; i < slots.length; ++i)
        {
            if (usable(i, range, allowsNegative))
            {
                first = (found++ == 0 ? i : first);
            }
        }
        return (found >= count ? first : -1);
    }

    /**
     * The usable slot from index first on that lies nearest the target, or the target when there
     * is none.
     */
    public double adjustToSlot(double target, Range range, boolean allowsNegative, int first)
    {
        int best = -1;
        for (int i = first; i < slots.length; ++i)
        {
            if (usable(i, range, allowsNegative)
                    && (best < 0 || Math.abs(slots[i] - target) < Math.abs(slots[best] - target)))
            {
                best = i;
            }
        }
        return (best < 0 ? target : slots[best]);
    }

    private boolean usable(int index, Range range, boolean allowsNegative)
    {
        double slot = slots[index];
        return slot >= range.getLower() && slot <= range.getUpper() && (allowsNegative || slot >= 0);
    }

    private final double[] slots;
}
