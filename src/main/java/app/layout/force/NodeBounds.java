package app.layout.force;

import app.base.Node;

/**
 * The rank and the horizontal bounds of nodes.
 */
interface NodeBounds {
	int getRank(Node n);

	double getLeft(Node n);

	double getRight(Node n);
}
