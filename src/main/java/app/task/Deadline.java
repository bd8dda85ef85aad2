package app.task;

/**
 * A point in time a given number of milliseconds from its making.
 */
public final class Deadline
{
    private Deadline(long end)
    {
        this.end = end;
    }

    public static Deadline of(long millis)
    {
        long now = System.currentTimeMillis();
        return new Deadline(millis > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millis);
    }

    /**
     * True once the time is up.
     */
    public boolean passed()
    {
        return System.currentTimeMillis() >= end;
    }

    private final long end;
}
