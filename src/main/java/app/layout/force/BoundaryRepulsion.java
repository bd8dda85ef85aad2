/*
 * Keeps bodies inside their partition cells and keeps boundary particles clear of the bodies
 * registered on them, adding constraint terms along one axis at a time. compute acts only when the
 * outer PartitionBoundaries has a grid and the particle is not a group; otherwise acc comes back
 * unchanged. A row or column boundary particle is pushed by every body in its boundary's lower and
 * upper lists. An ordinary body is pushed by the four boundaries of its BoundaryRange. Every term
 * comes from axisForce, whose steepness is set by the exponent field.
 */
package app.layout.force;

import app.base.ListCell;

final class BoundaryRepulsion implements Force {
    private static final double ZERO = 0.0;

    private final PartitionBoundaries outer;

    /**
     * Power used by axisForce, 3 unless changed. Values 1 and 2 take direct formulas, and any
     * other value goes through ForceMath.pow.
     */
    private int exponent;

    BoundaryRepulsion(final PartitionBoundaries outer) {
        super();

        this.outer = outer;
        this.exponent = 3;
    }

    public int getExponent() {
        return this.exponent;
    }

    public void setExponent(final int _exp) {
        this.exponent = _exp;
    }

    // Force along one axis between a position and a boundary or body on the given side
    private double axisForce(final double pos, final double other, final double radius, final double margin, final boolean positive) {
        final double d = pos - other;
        // positive says which side of other pos should stay on: true means at a smaller value,
        // false at a larger one, and landing exactly on other counts as crossed either way.
        final boolean crossed = (positive && d >= 0.0) || (!positive && d <= 0.0);
        final double distance = Math.abs(d);
        // When pos sits on or past the expected side, a strong term grows with (|d| + radius +
        // margin)^exponent, e.g. exponent 3 with |d| 1, radius 2, margin 1 gives 64, and its
        // sign is opposite to that side.
        if (crossed) {
            final double magnitude = ForceMath.pow(distance + radius + margin, this.exponent);
            return positive ? (-magnitude) : magnitude;
        } else {
            // Once pos comes within radius of other, the gap is floored at 0.001 so the term stays
            // finite but huge, e.g. margin 1 and exponent 3 give 1e9.
            final double gap = Math.max(distance - radius, 0.001);
            double scalar = 0.0;
            switch (this.exponent) {
                case 1:
                    scalar = margin / (gap * distance);
                    break;
                case 2:
                    scalar = margin * margin / (gap * gap * distance);
                    break;
                default:
                    scalar = ForceMath.pow(margin / gap, this.exponent) / distance;
                    break;
            }
            // In every case the magnitude is (margin / gap)^exponent, e.g. margin 2, gap 1,
            // exponent 3 give 8, with the sign of d.
            return d * scalar;
        }
    }

    public Vector3 compute(final Particle b, final LayoutContext context, final MutableVector acc) {
        if (PartitionBoundaries.getGrid(this.outer) != null && !b.isGroup()) {
            final double x = b.getX();
            final double y = b.getY();

            // A row-boundary particle moves only in y. With positive margins, bodies in its row's
            // lower list push it towards larger y and bodies in its upper list push it towards
            // smaller y, each using the margin of that list.
            if (b.isRowBoundary()) {
                final RowBoundary row = this.outer.getRange(b).getFirstRow();

                double acc_y = ZERO;
                double a = row.getLowerMargin() + ZERO;
                for (ListCell iter = row.getLowerBodies().firstCell(); iter != null; iter = iter.succ()) {
                    final Particle obj = (Particle) iter.getInfo();
                    acc_y += this.axisForce(y, obj.getY(), obj.getRadius(), a, false);
                }

                a = row.getUpperMargin() + ZERO;
                for (ListCell iter = row.getUpperBodies().firstCell(); iter != null; iter = iter.succ()) {
                    final Particle obj = (Particle) iter.getInfo();
                    acc_y += this.axisForce(y, obj.getY(), obj.getRadius(), a, true);
                }

                acc.addConstraint(ZERO, acc_y, ZERO);
                return acc;
            } else if (b.isColumnBoundary()) {
                final ColumnBoundary column = this.outer.getRange(b).getFirstColumn();

                double acc_x = ZERO;
                double a = column.getLowerMargin() + ZERO;
                for (ListCell iter = column.getLowerBodies().firstCell(); iter != null; iter = iter.succ()) {
                    final Particle obj = (Particle) iter.getInfo();
                    acc_x += this.axisForce(x, obj.getX(), obj.getRadius(), a, false);
                }

                a = column.getUpperMargin() + ZERO;
                for (ListCell iter = column.getUpperBodies().firstCell(); iter != null; iter = iter.succ()) {
                    final Particle obj = (Particle) iter.getInfo();
                    acc_x += this.axisForce(x, obj.getX(), obj.getRadius(), a, true);
                }

                acc.addConstraint(acc_x, ZERO, ZERO);
                return acc;
            } else {
                // An ordinary body is held between its range's first and last column and its first
                // and last row. The first boundary pushes it towards larger values and the last
                // towards smaller ones, and the body's own radius sets the gap.
                double acc_x = ZERO;
                double acc_y = ZERO;

                {
                    final ColumnBoundary col = this.outer.getRange(b).getFirstColumn();
                    acc_x += this.axisForce(x, col.getPosition(), b.getRadius(), col.getUpperMargin() + ZERO, false);

                    final ColumnBoundary col2 = this.outer.getRange(b).getLastColumn();
                    acc_x += this.axisForce(x, col2.getPosition(), b.getRadius(), col2.getLowerMargin() + ZERO, true);
                }

                {
                    final RowBoundary row = this.outer.getRange(b).getFirstRow();
                    acc_y += this.axisForce(y, row.getPosition(), b.getRadius(), row.getUpperMargin() + ZERO, false);

                    final RowBoundary row2 = this.outer.getRange(b).getLastRow();
                    acc_y += this.axisForce(y, row2.getPosition(), b.getRadius(), row2.getLowerMargin() + ZERO, true);
                }

                acc.addConstraint(acc_x, acc_y, ZERO);
            }
        }
        // Group particles, and every particle when there is no grid, reach here with acc
        // untouched.
        return acc;
    }
}
