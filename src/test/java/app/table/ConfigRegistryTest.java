/*
 * Checks the shared registry returned by NodeRealizer.getConfigRegistry. A config map registered
 * under a name hands back its entries and lists the name. Applying the name to a node runs the
 * border first, then invalidate, then update. After unregistering, applying the name throws.
 */
package app.table;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ConfigRegistryTest
{
  @Test
  public void applyConfigRunsBorderThenInvalidateThenUpdate()
  {
    ConfigRegistry registry = NodeRealizer.getConfigRegistry();
    final List calls = new ArrayList();
    NodeRealizer node = new NodeRealizer(0, 0, 10, 10)
    {
      public void invalidate()
      {
        calls.add("invalidate");
      }

      public void update()
      {
        calls.add("update");
      }
    };
    NodeBorder border = n -> calls.add("border");
    Map map = registry.newConfigMap();
    map.put(NodeBorder.class, border);
    registry.register("bordered", map);
    assertSame(border, registry.getConfigFor("bordered", NodeBorder.class));
    assertTrue(registry.getNames().contains("bordered"));

    // Clearing drops any calls made while the node was built or the config was registered, so only
    // the calls from applyConfig are compared.
    calls.clear();
    registry.applyConfig(node, "bordered");
    assertEquals(Arrays.asList("border", "invalidate", "update"), calls);

    registry.unregister("bordered");
    assertFalse(registry.getNames().contains("bordered"));
    try
    {
      registry.applyConfig(node, "bordered");
      fail();
    }
    catch (IllegalArgumentException e)
    {
      // Only the ending of the message, the quoted name, is checked.
      assertTrue(e.getMessage().endsWith(": \"bordered\""));
    }
  }
}
