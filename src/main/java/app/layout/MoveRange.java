package app.layout;

/**
 * A move of one part in the order: source to target, or altSource to altTarget when target is
 * negative.
 */
final class MoveRange
{
    MoveRange(int altSource, int altTarget, int source, int target)
    {
        this.altSource = altSource;
        this.altTarget = altTarget;
        this.source = source;
        this.target = target;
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
