/*
 * Lists the neighbours of the node at a position that sit before or after that position. It reads
 * the node array and index map from the solver. Since partAt and positionOf are identities, a
 * part, a position and an index into the solver's node array are the same number.
 */
package app.layout;

import app.base.EdgeCursor;
import app.base.Node;
import app.base.NodeIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * The linked parts before and after a position of the order, read from the solver's graph.
 * Positions and parts are the same here.
 */
class Dependencies
{
    Dependencies(LayoutSolver solver)
    {
        this.solver = solver;
    }

    int partAt(int position)
    {
        return position;
    }

    int positionOf(int part)
    {
        return part;
    }

    List<Integer> predecessors(int position)
    {
        return linked(position, true);
    }

    List<Integer> successors(int position)
    {
        return linked(position, false);
    }

    private List<Integer> linked(int position, boolean before)
    {
        Node node = LayoutSolver.nodesOf(solver)[partAt(position)];
        NodeIndex indexMap = LayoutSolver.indexMapOf(solver);

        List<Integer> result = new ArrayList<>();
        for (EdgeCursor ec = node.edges(); ec.ok(); ec.next())
        {
            // Each incident edge adds one entry, so parallel edges repeat a part.
            int part = indexMap.getInt(ec.edge().opposite(node));
            // The comparisons are strict, so a self-loop's own position lands in neither list.
            if (before ? positionOf(part) < position : positionOf(part) > position)
            {
                result.add(part);
            }
        }
        return result;
    }

    private final LayoutSolver solver;
}
