package app.base;

/**
 * Hears the additions and removals of a Graph.
 */
public interface GraphListener {
	int NODE_CREATED = 0;
	int EDGE_CREATED = 1;
	int NODE_REMOVED = 2;
	int EDGE_REMOVED = 3;

	void graphChanged(int type, Object element);
}
