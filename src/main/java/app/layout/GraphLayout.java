package app.layout;

/**
 * The geometry of a graph's nodes.
 */
public interface GraphLayout {
	NodeLayout getNodeLayout(Object node);
}
