package app.table;

import java.util.ArrayList;

/**
 * The labels of one node.
 */
public class NodeLabelList extends ArrayList<NodeLabelCell> {
}
