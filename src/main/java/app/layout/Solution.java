package app.layout;

import java.util.List;

/**
 * The steps of one stage, their summed cost and the ranges where moving a part may help.
 */
final class Solution
{
    Solution(Step[] steps, int stage, int cost, boolean violations, List<MoveRange> ranges)
    {
        this.steps = steps;
        this.cost = cost;
        this.violations = violations;
        this.ranges = ranges;
    }

    /**
     * True when some part starts beyond its upper bound.
     */
    boolean hasViolations()
    {
        return violations;
    }

    boolean canImprove()
    {
        return !ranges.isEmpty();
    }

    /**
     * A solution without violations beats one with them; otherwise the higher cost wins.
     */
    boolean isBetterThan(Solution other)
    {
        if (violations != other.violations)
        {
            return !violations;
        }
        return cost > other.cost;
    }

    final Step[] steps;
    final List<MoveRange> ranges;
    private final int cost;
    private final boolean violations;
}
