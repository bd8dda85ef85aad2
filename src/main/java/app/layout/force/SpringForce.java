/*
 * Pulls a body along each of its graph edges towards the body at the other end, adding one
 * attraction per edge into acc. acc is cleared first, so anything it held before is lost. Edges
 * whose ends have different parent bodies use the cross-group exponent and a rest length scaled by
 * strength. Edges linking a group to one of its own descendants are ignored. Rest lengths come
 * from the context's edge particles.
 */
package app.layout.force;

import app.base.EdgeCursor;
import app.base.Edge;
import app.base.Node;

final class SpringForce implements Force {
    private int exponent;
    private int altExponent;
    /**
     * Multiplies the rest length of cross-group edges, so with exponent 1 a strength of 2 halves
     * their pull.
     */
    private double strength;

    public SpringForce() {
        this.exponent = 1;
        this.altExponent = 1;
        this.strength = 1.0;
    }

    public int getExponent() {
        return this.exponent;
    }
    public void setExponent(final int _exp) {
        this.exponent = _exp;
    }

    public int getAltExponent() {
        return this.altExponent;
    }
    public void setAltExponent(final int _exp) {
        this.altExponent = _exp;
    }

    public double getStrength() {
        return this.strength;
    }
    public void setStrength(final double _strength) {
        this.strength = _strength;
    }

    public Vector3 compute(final Particle b, final LayoutContext context, final MutableVector acc) {
        final Node node = b.getNode();
        final Vector3 pos = b.getPosition();
        final Particle parent = b.getParent();
        acc.clear();

        final EdgeCursor edges = node.edges();
        while (edges.ok()) {
            final Edge e = edges.edge();
            final Node other = e.opposite(node);
            // Self-loops are skipped, and parallel edges each add their own pull.
            if (other != node) {
                edge:
                {
                    final ParticleSet bodies = context.getParticles();
                    final Particle opart = bodies.getParticle(other);
                    double edgeLength = bodies.getEdgeParticle(e).getLength();
                    int exponent = this.exponent;

                    if (parent != opart.getParent()) {
                        edgeLength *= this.strength;
                        exponent = this.altExponent;
                        // Edges between a group and one of its descendants exert no force
                        if (b.isGroup() || opart.isGroup()) {
                            for (Particle ancestor = opart.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                                if (ancestor == b) {
                                    break edge;
                                }
                            }
                            // The first loop catches b being an ancestor of the other end; this
                            // one catches the other end being an ancestor of b.
                            for (Particle ancestor = parent; ancestor != null; ancestor = ancestor.getParent()) {
                                if (ancestor == opart) {
                                    break edge;
                                }
                            }
                        }
                    }

                    final Vector3 opos = opart.getPosition();
                    final double dx = opos.getX() - pos.getX();
                    final double dy = opos.getY() - pos.getY();
                    final double dz = opos.getZ() - pos.getZ();

                    double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Ends closer than 0.001 add nothing, so no direction is taken from a
                    // near-zero offset.
                    if (dist < 0.001) {
                        break edge;
                    }

                    if (edgeLength == 0.0) {
                        edgeLength = 0.001;
                    }

                    // Exponent 1 gives a pull of length dist / edgeLength and exponent 2 gives
                    // (dist / edgeLength)², e.g. dist 60 and edge length 30 give 2 and 4.
                    double scalar = 0.0;
                    switch (exponent) {
                        case 1:
                            scalar = 1.0 / edgeLength;
                            break;
                        case 2:
                            scalar = dist / (edgeLength * edgeLength);
                            break;
                        default:
                            scalar = ForceMath.pow(dist / edgeLength, exponent) / dist;
                            break;
                    }

                    acc.addForce(scalar * dx, scalar * dy, scalar * dz);
                }
            }
            // break edge leaves only the labelled block, so the cursor still advances here for
            // skipped edges.
            edges.next();
        }
        return acc;
    }
}
