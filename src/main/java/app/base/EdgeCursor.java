/*
 * Walks a copy of the edge list taken at construction, so the graph can change while a cursor is
 * in use.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a snapshot of edges.
 */
public class EdgeCursor {
	private final List<Edge> edges;
	private int position;

	EdgeCursor(List<Edge> edges) {
		this.edges = new ArrayList<Edge>(edges);
	}

	public boolean ok() {
		return this.position < this.edges.size();
	}

	public void next() {
		this.position++;
	}

	public Edge edge() {
		return this.edges.get(this.position);
	}
}
