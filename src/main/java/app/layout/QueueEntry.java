package app.layout;

/**
 * An item of an IndexedQueue with the data it was added with.
 */
final class QueueEntry
{
    QueueEntry(Object item, Object data)
    {
        this.item = item;
        this.data = data;
    }

    Object getItem()
    {
        return item;
    }

    Object item;
    private final Object data;
}
