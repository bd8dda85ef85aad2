package app.layout.force;

import app.base.Node;
import app.base.DataProvider;

/**
 * Provides horizontal bounds and ranks of nodes during layout.
 */
class NodeBoundsProvider implements NodeBounds {
    /** The layout context. */
    private final LayoutContext context;

    /** The node sizes map (may be null). */
    private final DataProvider nodeSizes;

    /**
     * Constructs a NodeBoundsProvider.
     *
     * @param context the layout context
     * @param nodeSizes the node sizes map, may be null
     */
    NodeBoundsProvider(final LayoutContext context, final DataProvider nodeSizes) {
        super();

        this.context = context;
        this.nodeSizes = nodeSizes;
    }

    /**
     * Returns the rank of the node.
     *
     * @param n the node
     * @return the rank index
     */
    public int getRank(final Node n) {
        // Reads the rank through the layering of the layout context.
        return this.context.getLayering().getRange(this.context.getParticles().getParticle(n)).getFirstRow().getIndex();
    }

    /**
     * Returns the left bound of the node (center - width/2 if sized, x otherwise).
     *
     * @param n the node
     * @return the left bound
     */
    public double getLeft(final Node n) {
        // Sized nodes are measured around the centre from getCenterX with the stored width, e.g. centre
        // 100 and width 40 give 80 to 120. Unsized nodes, or a null nodeSizes map, fall back to
        // getX.
        final b.b.t nodeSize = (this.nodeSizes == null) ? null : ((b.b.t) this.nodeSizes.get(n));
        if (nodeSize != null) {
            return this.context.getLayout().getCenterX(n) - (nodeSize.b() / 2.0);
        }
        return this.context.getLayout().getX(n);
    }

    /**
     * Returns the right bound of the node (center + width/2 if sized, x + width otherwise).
     *
     * @param n the node
     * @return the right bound
     */
    public double getRight(final Node n) {
        final b.b.t nodeSize = (this.nodeSizes == null) ? null : ((b.b.t) this.nodeSizes.get(n));
        if (nodeSize != null) {
            return this.context.getLayout().getCenterX(n) + (nodeSize.b() / 2.0);
        }
        // The right edge of an unsized node is getX plus getWidth.
        return this.context.getLayout().getX(n) + this.context.getLayout().getWidth(n);
    }
}
