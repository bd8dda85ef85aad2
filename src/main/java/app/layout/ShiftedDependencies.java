/*
 * Shows the order as if the part at index moved were taken out and put back in at target, without
 * touching the list itself; partAt and positionOf map between the two orders and undo each other.
 */
package app.layout;

/**
 * The dependencies of the order in which the part at moved is taken out and put in at target.
 */
class ShiftedDependencies extends Dependencies
{
    ShiftedDependencies(LayoutSolver solver, int moved, int target)
    {
        super(solver);
        this.moved = moved;
        this.target = target;
    }

    @Override
    int partAt(int position)
    {
        if (position == target)
        {
            return moved;
        }
        // With moved=2 and target=5, positions 2 to 4 hold parts 3 to 5, which close the gap the
        // moved part left.
        if (moved < target && moved <= position && position < target)
        {
            return position + 1;
        }
        if (target < moved && target < position && position <= moved)
        {
            return position - 1;
        }
        return position;
    }

    @Override
    int positionOf(int part)
    {
        if (part == moved)
        {
            return target;
        }
        // Reverses partAt: with moved=2 and target=5, parts 3 to 5 sit at positions 2 to 4, and
        // part 2 sits at 5.
        if (moved < target && moved < part && part <= target)
        {
            return part - 1;
        }
        if (target < moved && target <= part && part < moved)
        {
            return part + 1;
        }
        return part;
    }

    private final int moved;
    private final int target;
}
