package app.core;

/**
 * A marker event at the start or the end of a sweep range.
 */
class MarkerEvent extends Event
{
    final boolean atStart;

    MarkerEvent (double priority, boolean atStart)
    {
        super (priority);
        this.atStart = atStart;
    }
}
