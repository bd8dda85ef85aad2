package app.table;

import java.util.ArrayList;

/**
 * The labels of one edge.
 */
public class EdgeLabelList extends ArrayList<EdgeLabelCell> {
}
