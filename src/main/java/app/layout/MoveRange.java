package app.layout;

/**
 * A move of one part in the order: source to target, or altSource to altTarget when target is
 * negative.
 */
final class MoveRange
{
    MoveRange(int index, int from, int fwdr, int to)
    {
        this.altSource = index;
        this.altTarget = from;
        this.source = fwdr;
        this.target = to;
    }

    boolean isValid()
    {
        return target >= 0 || altTarget >= 0;
    }

    final int altSource;
    final int altTarget;
    final int source;
    final int target;
}
