/*
 * Checks that EventComparator.INSTANCE sorts a fixed mix of marker, node and edge events into one
 * known order. The expected list is copied, reversed and sorted, and the result must equal the
 * expected list element by element.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import app.base.Graph;
import app.base.Node;
import app.geom.PositionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EventComparatorTest
{
    @Test
    public void ordersEventsByPriorityThenType ()
    {
        Graph graph = new Graph ();
        Node n0 = graph.createNode ();
        Node n1 = graph.createNode ();
        // The order to reach: within first argument 0, the true marker comes first, then the four
        // node events, then the three edge events, then the false marker; the marker with first
        // argument 1 sorts after all of them.
        List expected = Arrays.asList (
            new MarkerEvent (0, true),
            new NodeEvent (0, n1, 0, 0),
            new NodeEvent (0, n0, 1, 0),
            new NodeEvent (0, n0, 0, 1),
            new NodeEvent (0, n0, 0, 0),
            new EdgeEvent (0, true, binding (n0)),
            new EdgeEvent (0, false, binding (n1)),
            new EdgeEvent (0, false, binding (n0)),
            new MarkerEvent (0, false),
            new MarkerEvent (1, true)
        );
        List events = new ArrayList (expected);
        // Reversing first means the sort has to move elements rather than receive a list that is
        // already in order.
        Collections.reverse (events);
        Collections.sort (events, EventComparator.INSTANCE);
        assertEquals (expected, events);
    }

    /**
     * A binding with null port, data and position info; only its node matters, and it tells apart
     * edge events that are otherwise equal.
     */
    private static PortBinding binding (Node node)
    {
        return new PortBinding (null, null, (PositionInfo)null, node);
    }
}
