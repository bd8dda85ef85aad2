/*
 * Pulls a body towards its parent group's body once it lies farther out than half the parent's
 * size, adding the pull as a constraint. Bodies with no parent, or with a fixed parent, get
 * nothing. The exponent field sets how fast the pull grows with the overshoot.
 */
package app.layout.force;

final class EdgeSpringAttraction implements Force {
    private int exponent;

    public EdgeSpringAttraction() {
        this.exponent = 1;
    }

    public int getExponent() {
        return this.exponent;
    }
    public void setExponent(final int _exp) {
        this.exponent = _exp;
    }

    public Vector3 compute(final Particle b, final LayoutContext context, final MutableVector acc) {
        final Particle parent = b.getParent();
        if (parent != null && !parent.isFixed()) {
            final Vector3 pos = b.getPosition();
            final Vector3 opos = parent.getPosition();

            final double dx = opos.getX() - pos.getX();
            final double dy = opos.getY() - pos.getY();
            final double dz = opos.getZ() - pos.getZ();

            final double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            final double d = dist - parent.getSize() * 0.5;
            // d is the overshoot past half the parent's size. A body within that half size plus
            // 0.001 is left alone, so this only ever pulls inward.
            if (d < 0.001) {
                return acc;
            }

            double scalar = 0.0;
            double halfSize = parent.getSize() * 0.5;
            if (halfSize == 0.0) {
                halfSize = 0.001;
            }
            switch (this.exponent) {
                case 1:
                    // The pull has length d / halfSize, e.g. size 40, distance 30 gives d 10 and
                    // length 0.5; with exponent 2 it is (d / halfSize)².
                    scalar = d / (halfSize * dist);
                    break;
                case 2:
                    scalar = d * d / (halfSize * halfSize * dist);
                    break;
                default:
                    scalar = ForceMath.pow(d / halfSize, this.exponent) / dist;
                    break;
            }
            // When a parent's radius exceeds its size, the pull grows by √(radius / size), e.g.
            // radius 160 and size 40 double it.
            if (parent.getRadius() > parent.getSize()) {
                scalar *= Math.sqrt(parent.getRadius() / parent.getSize());
            }

            acc.addConstraint(scalar * dx, scalar * dy, scalar * dz);
        }
        return acc;
    }
}
