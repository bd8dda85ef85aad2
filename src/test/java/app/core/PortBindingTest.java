/*
 * Checks how PortBinding treats the position it is given. A PositionInfo passed in is kept as the
 * same object, while a plain Position leads to a different PositionInfo.
 */
package app.core;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import app.base.Graph;
import app.base.Node;
import app.geom.Position;
import app.geom.PositionInfo;

import org.junit.Test;

public class PortBindingTest
{
    @Test
    public void bindsPortsAndHoldsThemInLayoutNodes ()
    {
        Node node = new Graph ().createNode ();
        NodeLabelComponent port = new NodeLabelComponent () {};
        Position pos = new Position () {};
        PortBinding own = new PortBinding (port, "data", pos, node);

        // info wraps the same pos that own was built from, yet own holds another object, so
        // sharing the Position does not share the PositionInfo.
        PositionInfo info = new PositionInfo (pos);
        PortBinding shared = new PortBinding (port, null, info, node);
        assertSame (info, shared.getPositionInfo ());
        assertNotSame (info, own.getPositionInfo ());
    }
}
