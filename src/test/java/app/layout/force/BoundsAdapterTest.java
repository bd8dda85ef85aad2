/*
 * Checks that a BoundsAdapter exposes a Box3D as a BoxShape whose getters read from that box and
 * whose setters write to it.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;

import app.layout.store.Box3D;

import org.junit.Test;

public class BoundsAdapterTest {
	@Test
	public void readsAndWritesThroughToTheBox() {
		// The asserts read the arguments as x, y, width, height and depth in that order.
		Box3D box = new Box3D(1, 2, 3, 4, 5);
		BoxShape shape = new BoundsAdapter(box);
		assertEquals(1, shape.getX(), 0);
		assertEquals(3, shape.getWidth(), 0);
		assertEquals(5, shape.getDepth(), 0);
		shape.setY(7);
		shape.setHeight(8);
		assertEquals(7, box.getY(), 0);
		assertEquals(8, box.getHeight(), 0);
	}
}
