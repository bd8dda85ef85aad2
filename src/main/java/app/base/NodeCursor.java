/*
 * Walks a copy of the node list taken at construction, so the graph can change while a cursor is
 * in use.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a snapshot of nodes.
 */
public class NodeCursor {
	private final List<Node> nodes;
	private int position;

	NodeCursor(List<Node> nodes) {
		this.nodes = new ArrayList<Node>(nodes);
	}

	public boolean ok() {
		return this.position < this.nodes.size();
	}

	public void next() {
		this.position++;
	}

	public Node node() {
		return this.nodes.get(this.position);
	}
}
