package app.layout;

/**
 * An item of an IndexedQueue.
 */
final class QueueEntry
{
    QueueEntry(Object item)
    {
        this.item = item;
    }

    Object getItem()
    {
        return item;
    }

    Object item;
}
