/*
 * Checks small view helpers: the coordinate access, transforms and path appending of
 * CubicCurveSegment, the ordering of PositionComparator, that layer and realizer set-up calls each
 * add exactly one entry, and the toString of LabelText.
 */
package app.table;

import static org.junit.Assert.*;

import app.table.model.Layout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class ViewHelpersTest
{
  @Test
  public void cubicCurveSegmentCoordinates()
  {
    CubicCurveSegment s = new CubicCurveSegment();
    s.x1 = 1; s.y1 = 2; s.x2 = 3; s.y2 = 4; s.x3 = 5; s.y3 = 6;
    // getType gives 2 and the coordinate getters give a count of 3 points, filling six values in
    // the order x1, y1, x2, y2, x3, y3.
    assertEquals(2, s.getType());
    double[] c = new double[6];
    assertEquals(3, s.getCoords(c));
    assertArrayEquals(new double[] {1, 2, 3, 4, 5, 6}, c, 0);
    float[] f = new float[6];
    assertEquals(3, s.getFloatCoords(f));
    assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6}, f, 0);

    AffineTransform t = AffineTransform.getTranslateInstance(10, 0);
    // Translating by 10 along x shifts only x1, x2 and x3, and the transformed calls overwrite the
    // same arrays.
    assertEquals(3, s.getTransformedCoords(c, t));
    assertArrayEquals(new double[] {11, 2, 13, 4, 15, 6}, c, 0);
    assertEquals(3, s.getTransformedFloatCoords(f, t));
    assertArrayEquals(new float[] {11, 2, 13, 4, 15, 6}, f, 0);

    GeneralPath path = new GeneralPath();
    path.moveTo(0, 0);
    s.appendTo(path);
    PathIterator it = path.getPathIterator(null);
    // next() skips the moveTo, so the current segment is the one appendTo added: a cubic through
    // the same six values.
    it.next();
    assertEquals(PathIterator.SEG_CUBICTO, it.currentSegment(f));
    assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6}, f, 0);
  }

  @Test
  public void positionComparatorOrdersByPosition()
  {
    List entries = new ArrayList();
    for (double p : new double[] {3, 1, 2})
    {
      ListEntry e = new ListEntry();
      e.position = p;
      entries.add(e);
    }
    // The entries start as 3, 1, 2 and must come out as 1, 2, 3, ascending by position.
    Collections.sort(entries, new PositionComparator(new OrderedList()));
    for (int i = 0; i < 3; i++)
      assertEquals(i + 1, ((ListEntry) entries.get(i)).position, 0);
  }

  @Test
  public void layersAndItemRealizerAppendOneEntryPerCall()
  {
    LayoutGraph graph = new LayoutGraph();
    SegmentLayer segments = new SegmentLayer(graph, null, 0);
    // initialize is called twice and adds one entry each time, so the list is not reset between
    // calls.
    segments.initialize();
    segments.initialize();
    assertEquals(2, segments.entries.size());

    TransientLayer transients = new TransientLayer(graph, null, 0);
    transients.initialize();
    assertEquals(1, transients.entries.size());
    // getHandle gives an object whose get() returns the graph passed to the constructor.
    assertSame(graph, TransientLayer.getHandle(transients).get());

    ItemListRealizer realizer = new ItemListRealizer(graph, new Layout(), 0);
    realizer.initChildren();
    assertEquals(1, realizer.children.size());
    // The single child made by initChildren points back to the realizer as its owner.
    assertSame(realizer, ((ChildItem) realizer.children.get(0)).owner);
  }

  @Test
  public void labelTextReturnsItsText()
  {
    assertEquals("text", new LabelText("text").toString());
  }
}
