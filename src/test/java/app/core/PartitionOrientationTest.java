/*
 * Exercises PartitionOrientation in four ways: saving and restoring the PortState of each PortItem
 * reached through the PortKeys.key node map; binding a port on a graph whose
 * PARTITION_ORIENTATION_DPKEY provider answers an OrientationState; unbinding it again; and the
 * static helpers for sides, angles and offsets. Each port item is built with a PositionInfo
 * subclass that copies every setDirection call into the shared direction array, so a test can read
 * the direction the code set.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.Graph;
import app.base.Node;
import app.base.NodeIndex;
import app.geom.Point;
import app.geom.PositionInfo;
import app.geom.Vector;
import app.util.DataProviders;

import org.junit.Test;

public class PartitionOrientationTest
{
    /**
     * Holds the last direction passed to setDirection. A test reads it right after the call that
     * should set it.
     */
    private final double[] direction = new double[2];

    // records the direction, which PositionInfo has no getter for
    private PortItem item (PortState state)
    {
        return new PortItem (state, new PositionInfo (null) {
            public void setDirection (double first, double second)
            {
                direction[0] = first;
                direction[1] = second;
            }
        });
    }

    /**
     * Builds a graph whose orientation provider answers the same OrientationState, with first
     * argument 1 and the given mirror mask, for any key.
     */
    private static Graph oriented (int mirrorMask)
    {
        Graph graph = new Graph ();
        graph.addDataProvider ("PARTITION_ORIENTATION_DPKEY",
            DataProviders.constant (new OrientationState ((byte)1, mirrorMask)));
        return graph;
    }

    @Test
    public void savesAndRestoresStates ()
    {
        Graph graph = new Graph ();
        Node node = graph.createNode ();
        PortState end = new PortState ();
        end.setAlignment ((byte)4);
        // equal states must still get back their own objects
        PortState plain1 = new PortState ();
        PortState plain2 = new PortState ();
        PortItem[] items = {item (end), item (plain1), item (plain2), item (new PortState ())};
        NodeIndex map = graph.createNodeMap ();
        map.set (node, items);
        graph.addDataProvider (PortKeys.key, map);
        PartitionOrientation po = new PartitionOrientation ();
        // saveStates gives each item a new state object. The first item's copy keeps its aligned
        // end, and a plain state's copy has reflected, rotated placement, corrected angle and
        // reversed set, with vertical mode first cleared.
        po.saveStates (graph);
        assertNotSame (end, items[0].getState ());
        assertTrue (items[0].getState ().isAlignedEnd ());
        PortState copy = items[1].getState ();
        assertTrue (copy.isReflected () && copy.isPlacementRotated () && copy.isAngleCorrected ()
            && copy.isReversed () && !copy.isVerticalModeFirst ());
        // a state set after saveStates has no saved entry and stays
        PortState later = new PortState ();
        items[3].setState (later);
        // restoreStates brings back the very objects that were saved, matched item by item, not
        // equal copies.
        po.restoreStates (graph);
        assertSame (end, items[0].getState ());
        assertSame (plain1, items[1].getState ());
        assertSame (plain2, items[2].getState ());
        assertSame (later, items[3].getState ());
    }

    @Test
    public void bindsAndUnbindsPorts ()
    {
        Graph graph = oriented (0);
        PortState state = new PortState ();
        state.setAngle (0.25);
        PortItem port = item (state);
        port.getPositionInfo ().setOffset (new Point (3, 4));
        PartitionOrientation po = new PartitionOrientation ();
        // On mask 0, binding to NORTH yields a floating state with an absolute angle: 0.25 becomes
        // 3π/2 − 0.25 ≈ 4.462, and the direction is set to (−cos, sin) of that angle.
        po.bindPort (graph, port, PortSide.NORTH);
        PortState bound = port.getState ();
        double angle = 3 * Math.PI / 2 - 0.25;
        assertTrue (bound.isFloating () && bound.isAngleAbsolute ());
        assertEquals (32, bound.getFloatingSide ());
        assertEquals (angle, bound.getAngle (), 1e-9);
        assertEquals (-Math.cos (angle), direction[0], 1e-9);
        assertEquals (Math.sin (angle), direction[1], 1e-9);
        // A second bind, to another side, leaves the already bound state object in place.
        po.bindPort (graph, port, PortSide.SOUTH);
        assertSame (bound, port.getState ());
        // Unbinding puts the original state back and turns the offset (3, 4) into (4, −3) under
        // mask 0.
        po.unbindPort (graph, port);
        assertSame (state, port.getState ());
        assertEquals (4, port.getPositionInfo ().getOffset ().getX (), 0);
        assertEquals (-3, port.getPositionInfo ().getOffset ().getY (), 0);
    }

    @Test
    public void sideAndDirectionHelpers ()
    {
        // With first argument 1, WEST becomes SOUTH under mask 8 and NORTH under mask 0. First
        // argument 3 with mask 2 takes NORTH to WEST, and first argument 5 yields null.
        assertSame (PortSide.SOUTH, PartitionOrientation.rotateSide (PortSide.WEST, (byte)1, 8));
        assertSame (PortSide.NORTH, PartitionOrientation.rotateSide (PortSide.WEST, (byte)1, 0));
        assertSame (PortSide.WEST, PartitionOrientation.rotateSide (PortSide.NORTH, (byte)3, 2));
        assertNull (PartitionOrientation.rotateSide (PortSide.NORTH, (byte)5, 0));
        assertTrue (PartitionOrientation.hasOrientationBit ((byte)2, 4));
        // Angle 0 maps to the vector (0, −1).
        Vector north = PartitionOrientation.angleToVector (0);
        assertEquals (0, north.getX (), 1e-9);
        assertEquals (-1, north.getY (), 1e-9);
        PortState relative = new PortState ();
        relative.setAngleReference ((byte)1);
        // With angle reference 1, the offset for SOUTH has y = 1. With reference 2, the state's
        // own angle π/2 sets the direction to (0, 1) for SOUTH.
        Vector down = PartitionOrientation.computePortOffset (relative, PortSide.SOUTH);
        assertEquals (1, down.getY (), 1e-9);
        PortState absolute = new PortState ();
        absolute.setAngleReference ((byte)2);
        absolute.setAngle (Math.PI / 2);
        PortItem port = item (absolute);
        PartitionOrientation.applyPortSide (port, PortSide.SOUTH);
        assertEquals (0, direction[0], 1e-9);
        assertEquals (1, direction[1], 1e-9);
    }

    @Test
    public void flippedOrientationOneSwapsTheOffset ()
    {
        PortItem port = item (new PortState ());
        port.getPositionInfo ().setOffset (new Point (3, 4));
        // Under mask 8 the offset (3, 4) becomes (4, 3), whereas mask 0 gave (4, −3): the
        // coordinates are still swapped but no sign changes.
        new PartitionOrientation ().unbindPort (oriented (8), port);
        assertEquals (4, port.getPositionInfo ().getOffset ().getX (), 0);
        assertEquals (3, port.getPositionInfo ().getOffset ().getY (), 0);
    }
}
