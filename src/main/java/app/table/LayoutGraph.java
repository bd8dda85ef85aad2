package app.table;

/**
 * The view graph: a layout graph whose nodes and edges are shown.
 */
public class LayoutGraph extends app.layout.LayoutGraph {
}
