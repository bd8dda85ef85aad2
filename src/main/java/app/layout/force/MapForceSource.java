package app.layout.force;

import app.base.Node;
import app.base.NodeIndex;

import java.util.Collections;
import java.util.List;

/**
 * Per-node lists of extra forces, read from a node map.
 */
class MapForceSource {
	private final NodeIndex map;

	MapForceSource(NodeIndex map) {
		this.map = map;
	}

	/**
	 * The forces stored for the node; empty when it has none.
	 */
	List getForces(Node node) {
		List forces = (List) this.map.get(node);
		return forces == null ? Collections.EMPTY_LIST : forces;
	}
}
