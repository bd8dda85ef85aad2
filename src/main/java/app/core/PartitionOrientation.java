package app.core;

import app.base.DataProvider;
import app.base.Graph;
import app.base.NodeCursor;
import app.geom.Point;
import app.geom.PositionInfo;
import app.geom.Vector;

import java.util.HashMap;
import java.util.Map;

/**
 * Adjusts port states, sides and positions to the orientation of a
 * partition.
 * For flipped partitions, sides and angles of floating ports are
 * mirrored as well.
 * The orientation is read from the data provider registered on the graph
 * under the key PARTITION_ORIENTATION_DPKEY.
 */
public class PartitionOrientation
{
    // saved state and side of each bound port, keyed by the port
    private final Map pending = new HashMap ();

    // original port states, keyed by their normalized copies
    private final Map savedStates = new HashMap ();
    
    /**
     * Without a provider under this key, orientation 0 is used and no partition counts as flipped.
     */
    private static final String orientationKey = "PARTITION_ORIENTATION_DPKEY";

    // returns the orientation stored for the graph or 0 if none is stored
    private static byte readOrientation(Graph graph)
    {
        DataProvider orientationDp = graph.getDataProvider(orientationKey);
        if (orientationDp != null) {
            OrientationState data = (OrientationState)orientationDp.get(graph);
            return data.getOrientation();
        }
        return 0;
    }

    // returns true if the stored orientation state tells, that the partition is flipped
    static boolean isFlipped(Graph graph)
    {
        DataProvider orientationDp = graph.getDataProvider(orientationKey);
        if (orientationDp != null) {
            OrientationState data = (OrientationState)orientationDp.get(graph);
            return data.isFlipped(data.getOrientation());
        }
        return false;
    }

    /**
     * Replaces the states of all port items of the graph by normalized
     * copies and remembers the original states.
     */
    public void saveStates(Graph graph)
    {
        // savedStates is keyed by the normalized copy that each item holds afterwards.
        // restoreStates finds the original only while the item still holds an equal state, so
        // lookups rely on PortState's equals and hashCode.
        DataProvider portItemDp = graph.getDataProvider(PortKeys.key);
        if (portItemDp != null) {
            NodeCursor nc = graph.nodes();
            while (nc.ok()) {
                PortItem[] portItems = (PortItem[])portItemDp.get(nc.node());
                if (portItems != null) {
                    for (int i = 0; i < portItems.length; i++) {
                        PortItem item = portItems[i];
                        PortState currentState = item.getState();
                        PortState newState = normalizeState(currentState);
                        savedStates.put(newState, currentState);
                        item.setState(newState);
                    }
                }
                nc.next();
            }
        }
    }

    /**
     * Restores the port states of all port items of the graph that were
     * saved by {@link #saveStates}.
     */
    public void restoreStates(Graph graph)
    {
        DataProvider portItemDp = graph.getDataProvider(PortKeys.key);
        if (portItemDp != null) {
            NodeCursor nc = graph.nodes();
            while (nc.ok()) {
                PortItem[] portItems = (PortItem[])portItemDp.get(nc.node());
                if (portItems != null) {
                    for (int i = 0; i < portItems.length; i++) {
                        PortItem item = portItems[i];
                        PortState normalState = item.getState();
                        // An item whose current state has no saved entry keeps that state.
                        if (savedStates.containsKey(normalState)) {
                            item.setState((PortState) savedStates.get(normalState));
                        }
                    }
                }
                nc.next();
            }
        }
    }

    /**
     * Binds a port to the given side: saves its state and the transformed
     * side, then adjusts its state and offset. Ports already bound are
     * left alone.
     */
    public void bindPort(Graph graph, PortItem port, PortSide side)
    {
        // A second bind without unbindPort changes nothing, so the first saved state and side
        // survive.
        if (pending.containsKey(port)) {
            return;
        }
        PortState state = port.getState();
        PortSide transformedSide = transformSide(graph, side);
        // The original state is saved before the port's state is replaced below.
        OrientationSave save = new OrientationSave(state, transformedSide);
        pending.put(port, save);
        port.setState(computeAdjustedState(graph, normalizeState(state), transformedSide));
        // The offset uses the state just set and the untransformed side, not the transformed one
        // that was saved.
        applyPortSide(port, side);
    }

    // copies the given state and sets each of its modes explicitly
    private PortState normalizeState(PortState state)
    {
        // The copy is changed, never the given state. Placement checks floating before mirrored,
        // so a floating state gets placement 1 even if it is mirrored too.
        PortState normalized = new PortState(state);
        if (state.isAlignedEnd()) {
            normalized.setAlignment((byte) 4);
        } else if (state.isAlignedStart()) {
            normalized.setAlignment((byte) 1);
        } else {
            normalized.setAlignment((byte) 2);
        }
        if (state.isFloatingSideNeutral()) {
            normalized.setFloatingSide((byte) 8);
        } else if (state.isFloatingSideFirst()) {
            normalized.setFloatingSide((byte) 16);
        } else {
            normalized.setFloatingSide((byte) 32);
        }
        if (state.isFloating()) {
            normalized.setPlacement((byte) 1);
        } else if (state.isPlacementMirrored()) {
            normalized.setPlacement((byte) 2);
        } else {
            normalized.setPlacement((byte) 4);
        }
        if (state.isAngleAbsolute()) {
            normalized.setAngleReference((byte) 2);
        } else {
            normalized.setAngleReference((byte) 1);
        }
        if (state.isHorizontalModeFirst()) {
            normalized.setHorizontalMode((byte) 1);
        } else {
            normalized.setHorizontalMode((byte) 2);
        }
        if (state.isVerticalModeFirst()) {
            normalized.setVerticalMode((byte) 1);
        } else {
            normalized.setVerticalMode((byte) 2);
        }
        return normalized;
    }

    /**
     * Undoes {@link #bindPort} for the given port and transforms its offset
     * according to the orientation of the graph.
     */
    public void unbindPort(Graph graph, PortItem port)
    {
        // The point is taken from the offset the port has before anything below changes it.
        Point point = transformPoint(
                graph, port.getPositionInfo().getOffset()
        );
        final OrientationSave save = (OrientationSave)pending.get(port);
        // The saved side is applied under the normalized saved state, and only then is the
        // original state put back. Ports that were never bound still get their offset transformed.
        if (save != null) {
            // repair port state
            port.setState(normalizeState(OrientationSave.stateOf(save)));
            // repair offset for the saved side
            applyPortSide(
                    port,
                    OrientationSave.sideOf(save)
            );
            // restore the saved port state
            port.setState(OrientationSave.stateOf(save));

            pending.remove(port);
        }
        // Each call transforms the offset again, so two calls apply the orientation twice.
        port.getPositionInfo().setOffset(point);
    }

    // creates a copy of the given state adjusted to the side and the orientation
    private PortState computeAdjustedState(Graph graph, PortState state, PortSide side)
    {
        PortState adjusted = new PortState(state);
        adjusted.setFloatingSide(computeAdjustedSide(graph, state, side));
        adjusted.setPlacement(
                (byte) 1
        );
        double angle = computeAdjustedAngle(graph, state, side);
        // These checks read the copy after its floating side and placement were replaced, not the
        // given state.
        if (state.isAngleCorrected()) {
            // undo reflection, if necessary
            if (adjusted.isReflected()) {
                angle = Math.PI - angle;
            }
            // add Pi if necessary
            if (adjusted.isReversed ()) {
                angle += Math.PI;
            }

        }
        adjusted.setAngle(angle);
        adjusted.setAngleReference((byte) 2);
        adjusted.setHorizontalMode(
                (byte) 1
        );
        adjusted.setVerticalMode(
                (byte) 1
        );
        return adjusted;
    }

    // normalizes given floating side
    private byte computeAdjustedSide(
            Graph graph,
            PortState state,
            PortSide side)
    {
        byte result = state.getFloatingSide();
        // swapBit turns 16 into 32 and back, so two swaps cancel. For example, a mirrored state on
        // NORTH in a flipped partition goes 16, then 32, then 16.
        if ((state.isPlacementMirrored() &&
                (side == PortSide.NORTH || side == PortSide.SOUTH))
                || (state.isPlacementRotated() &&
                (side == PortSide.NORTH || side == PortSide.WEST))) {
            result = swapBit(result);
        }
        // flipped partitions swap the side once more
        if (isFlipped(graph))
            result = swapBit(result);
        return result;
    }

    // calculates port angle according to its side.
    private double computeAdjustedAngle(Graph graph, PortState state,
                                               PortSide side)
    {
        // The result is not reduced to a fixed range. For example, 0.2 on SOUTH in a flipped
        // partition becomes 0.2 + π, then π - (π + 0.2) = -0.2.
        double angle = state.getAngle();

        // add the offset of the side, unless the angle is absolute
        if (state.isAngleAbsolute()) {
            angle += 0.0;
        }
        else if (side == PortSide.WEST) {
            angle += 0.0;
        }
        else if (side == PortSide.EAST) {
            angle += Math.PI / 2;
        }
        else if (side == PortSide.SOUTH) {
            angle += Math.PI;
        }
        else if (side == PortSide.NORTH) {
            angle += 3 * Math.PI / 2;
        }

        // the angle is mirrored for flipped partitions
        if (isFlipped(graph)) {
                angle = Math.PI - angle;
        }

        return angle;
    }

    /**
     * Calculates a point from a given point by rotating and, for flipped
     * partitions, mirroring.
     */
    private Point transformPoint(Graph graph, Point point)
    {
        byte orientation = readOrientation(graph);
        // Flipped cases return directly. For example, (3, 4) becomes (4, 3) flipped and (4, -3)
        // unflipped under orientation 1.
        if(isFlipped(graph)) {
            switch (orientation) {
                case 0:
                    return new Point(-point.getX(), point.getY());
                case 1:
                    return new Point(point.getY(), point.getX());
                case 2:
                    return new Point(point.getX(), -point.getY());
                case 3:
                    return new Point(-point.getY(), -point.getX());
            }
        }
        // An orientation outside 0 to 3 leaves the point unchanged.
        switch (orientation) {
            case 0:
                break;
            case 1:
                point = new Point(point.getY(), -point.getX());
                break;
            case 2:
                point = new Point(-point.getX(), -point.getY());
                break;
            case 3:
                point = new Point(-point.getY(), point.getX());
                break;
        }
        return point;
    }

    /**
     * Transforms a side according to the orientation of the graph.
     */
    private static PortSide transformSide(Graph graph, PortSide side)
    {
        PortSide transformedSide = side;
        // The side is mirrored before it is rotated, and only mirrorable sides are mirrored.
        if (isFlipped(graph) && side.isMirrorable()) {
            transformedSide = side.opposite();
        }
        switch (readOrientation(graph)) {
            case 0:
                return transformedSide;
            case 1:
                return transformedSide.turnedRight();
            case 2:
                return transformedSide.opposite();
            case 3:
                return transformedSide.turnedLeft();
            // An orientation outside 0 to 3 yields null.
            default:
                return null;
        }
    }

    /**
     * Transforms a side according to the given orientation, mirroring it
     * first if the bit of the orientation is set in the bitmap.
     */
    public static PortSide rotateSide(PortSide side,
                                          byte orientation, 
                                          int bitmap)
    {
        PortSide transformedSide = side;

        // only mirrorable sides are swapped
        if (side.isMirrorable()) {
            if (hasOrientationBit(orientation, bitmap)) {
                transformedSide = side.opposite();
            }
        }

        switch (orientation) {
            case 0:
                return transformedSide;
            case 1:
                return transformedSide.turnedRight();
            case 2:
                return transformedSide.opposite();
            case 3:
                return transformedSide.turnedLeft();
            default:
                return null;
        }
    }

    /**
     * Checks if the bit for the given orientation is set in the bitmap.
     */
    public static boolean hasOrientationBit(byte orientation, int bitmap)
    {
        // Orientation 0 reads bit 1, orientation 1 bit 8, orientation 2 bit 4 and orientation 3
        // bit 2. For example, bitmap 9 mirrors under orientations 0 and 1.
        switch (orientation) {
            case 0:
                return (bitmap & (1)) != 0;
            case 1:
                return (bitmap & (8)) != 0;
            case 2:
                return (bitmap & (4)) != 0;
            case 3:
                return (bitmap & (2)) != 0;
            default:
                return false;
        }
    }

    // swaps the floating side values 16 and 32, any other value becomes 8
    private byte swapBit(byte val)
    {
        // Any value other than 16 or 32, including 8, becomes 8.
        switch (val) {
            case (byte) 16:
                return (byte) 32;
            case (byte) 32:
                return (byte) 16;
            default:
                return (byte) 8;
        }
    }

    /**
     * Sets the direction from the port's current state, so the state must be set before this is
     * called.
     */
    public static void applyPortSide(
            PortItem portItem,
            PortSide side)
    {
        final Vector offset =
                computePortOffset(
                        portItem.getState(), side);
        final PositionInfo p =
                portItem.getPositionInfo();
        // The vector's y goes first and its x second.
        p.setDirection(offset.getY(), offset.getX());
        portItem.setPositionInfo(p);
    }

    /**
     * Compute the port offset by applying the angle of the given port state
     * to the angle of the side.
     */
    public static Vector computePortOffset(
        PortState state, PortSide side)
    {
        final double initialAngle;
        // Absolute angles start at 0 whatever the side. Otherwise the start angles are WEST 0,
        // NORTH π/2, SOUTH π, EAST 3π/2, and 0 for any other side.
        if (state.isAngleAbsolute()) {
            initialAngle = 0.0;
        } else {
            if (PortSide.WEST.equals(side)) {
                initialAngle = 0.0;
            } else if (PortSide.NORTH.equals(side)) {
                initialAngle = Math.PI / 2;
            } else if (PortSide.SOUTH.equals(side)) {
                initialAngle = Math.PI;
            } else if (PortSide.EAST.equals(side)) {
                initialAngle = 3 * Math.PI / 2;
            } else {
                initialAngle = 0.0;
            }
        }

        double angle = state.getAngle();
        // Reflection negates the angle and reversal subtracts π. Both apply only when the state is
        // angle-corrected.
        if (state.isAngleCorrected()) {
            if (state.isReflected()) {
                angle = -angle;
            }
            if (state.isReversed()) {
                angle -= Math.PI;
            }
        }

        return angleToVector(initialAngle + angle);
    }



    /**
     * Convert an angle into a normalized vector.<br>
     * The result is a point oriented north and at the specified direction
     * relative to that.
     * The north direction is along y -.
     */
    public static Vector angleToVector(final double angle)
    {
        // The vector has unit length. Angle 0 gives (0, -1), which points north, and π/2 gives
        // about (1, 0).
        return new Vector(
            Math.sin(angle), -Math.cos(angle)
        );
    }
}
