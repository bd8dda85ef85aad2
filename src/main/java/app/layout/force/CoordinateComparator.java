/*
 * Orders Particle objects by y when assignRows is true and by x otherwise, comparing the
 * coordinates through Comparisons.compare.
 */
package app.layout.force;

import app.util.Comparisons;

import java.util.Comparator;

class CoordinateComparator implements Comparator {
	private final boolean assignRows;
	private final PartitionBoundaries assigner;

	CoordinateComparator(PartitionBoundaries assigner, boolean assignRows) {
		this.assigner = assigner;
		this.assignRows = assignRows;
	}

	public int compare(Object first, Object second) {
		// These casts are unchecked, so a non-Particle argument throws ClassCastException.
		Particle firstParticle = (Particle) first;
		Particle secondParticle = (Particle) second;
		return this.assignRows ? Comparisons.compare(firstParticle.getY(), secondParticle.getY()) : Comparisons.compare(firstParticle.getX(), secondParticle.getX());
	}
}
