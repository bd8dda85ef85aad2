package app.core;

import app.util.Comparisons;

import java.util.Comparator;

/**
 * Orders events by priority, then by their type and type specific data.
 */
class EventComparator implements Comparator
{
    /**
     * Within one priority the order is: markers with atStart set, then node events, then edge
     * events, then the remaining markers.
     */
    public int compare (Object o1, Object o2)
    {
        Event e1 = (Event)o1;
        Event e2 = (Event)o2;

        int priorityCmp = Comparisons.compare    (e1.priority, e2.priority);
        if (priorityCmp != 0) {
            return priorityCmp;
        }

        // Only the type of e1 is checked here; an unknown type of e1 throws even if e2 is a known
        // type.
        if (e1 instanceof EdgeEvent) {
            return compareEdgeEvent ((EdgeEvent)e1, e2);
        }
        if (e1 instanceof NodeEvent) {
            return compareNodeEvent ((NodeEvent)e1, e2);
        }
        if (e1 instanceof MarkerEvent) {
            return compareMarkerEvent ((MarkerEvent)e1, e2);
        }
        throw new IllegalArgumentException    (
            "Unknown event type: " + e1.getClass ().getName ()
        );
    }

    private static int compareNodeEvent (NodeEvent ev1, Event e2)
    {
        if (e2 instanceof NodeEvent) {
            NodeEvent ev2 = (NodeEvent)e2;
            // Node events are ordered by descending node index, then descending rank, then
            // descending side.
            int idCmp = Comparisons.compare (     // the order swapped
                NodeEvent.nodeOf (ev2).index (),
                NodeEvent.nodeOf (ev1).index ()
            );
            if (idCmp != 0)
                return idCmp;

            int rankCmp = Comparisons.compare     (NodeEvent.rankOf (ev2), NodeEvent.rankOf (ev1));
            if (rankCmp != 0)
                return rankCmp;
            return Comparisons.compare            (NodeEvent.sideOf (ev2), NodeEvent.sideOf (ev1));
        }
        // NodeEvent is greater than MarkerEvent with atStart == true
        else if (e2 instanceof MarkerEvent) {
            MarkerEvent ev2 = (MarkerEvent)e2;
            return ev2.atStart ? 1 : -1;
        }
        // NodeEvent is less than all other events
        return -1;
    }

    private static int compareEdgeEvent (EdgeEvent ev1, Event e2)
    {
        if (e2 instanceof EdgeEvent) {
            EdgeEvent ev2 = (EdgeEvent)e2;

            // Two outgoing or two incoming edge events with equal labels compare as 0.
            if (ev2.outgoing != ev1.outgoing) {
                // outgoing edges come first
                return ev1.outgoing ? -1 : 1;
            }

            // order edges with the same direction by their binding's node
            return Comparisons.compare (      // the order swapped
                ev2.binding.getNode ().index (),
                ev1.binding.getNode ().index ()
            );
        }
        // EdgeEvent is greater than MarkerEvent with atStart == true
        else if (e2 instanceof MarkerEvent) {
            MarkerEvent ev2 = (MarkerEvent)e2;
            return ev2.atStart ? 1 : -1;
        }
        // EdgeEvent is greater than all other events
        return 1;
    }

    private static int compareMarkerEvent (MarkerEvent ev1, Event e2)
    {
        if (e2 instanceof MarkerEvent) {
            MarkerEvent ev2 = (MarkerEvent)e2;
            // Markers with equal atStart are equal to each other; otherwise the atStart marker is
            // the smaller one.
            if (ev2.atStart == ev1.atStart)
                return 0;
        }
            // atStart markers are less than other events
        return ev1.atStart ? -1 : 1;
    }

    /**
     * Only code within this class can create instances.
     */
    private EventComparator ()
    {
    }
    static final Comparator INSTANCE = new EventComparator ();
}
