package app.core;

/**
 * An event at an edge end, bound to a port.
 */
class EdgeEvent extends Event
{
    final boolean outgoing;
    final PortBinding binding;

    EdgeEvent (double priority, boolean outgoing, PortBinding binding)
    {
        super (priority);
        this.outgoing = outgoing;
        this.binding = binding;
    }
}
