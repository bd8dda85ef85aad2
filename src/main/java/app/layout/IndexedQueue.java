package app.layout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A queue whose first entry is the least item by the comparator at the time of the call, the
 * earliest added among equals.
 */
final class IndexedQueue
{
    IndexedQueue(int capacity, Comparator<Object> comparator)
    {
        this.entries = new ArrayList<>(capacity);
        this.comparator = comparator;
    }

    QueueEntry add(Object item, Object data)
    {
        QueueEntry entry = new QueueEntry(item);
        entries.add(entry);
        return entry;
    }

    boolean isEmpty()
    {
        return entries.isEmpty();
    }

    QueueEntry first()
    {
        QueueEntry first = null;
        for (QueueEntry entry : entries)
        {
            if (first == null || comparator.compare(entry.item, first.item) < 0)
            {
                first = entry;
            }
        }
        return first;
    }

    void remove(QueueEntry entry)
    {
        entries.remove(entry);
    }

    void update(QueueEntry entry, Object item)
    {
        entry.item = item;
    }

    private final List<QueueEntry> entries;
    private final Comparator<Object> comparator;
}
