/*
 * Checks the shared StyleRegistry of StyledEdge. A map from createHandlerMap already holds the
 * b.f.ho and b.f.bh entries that register demands. lookup returns the entries of a registered map,
 * and apply runs the iw handler on an edge and repaints it. A refused register leaves the map
 * registered earlier under that key in place.
 */
package app.table;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;

public class StyleRegistryTest {
   @Test
   public void registerLookupApplyAndUnregister() {
      StyleRegistry registry = StyledEdge.getStyleRegistry();
      Map map = registry.createHandlerMap();
      final int[] calls = new int[2];
      // calls[0] counts runs of the configurer and calls[1] counts repaints; arrays let the
      // lambdas change them.
      b.f.iw configurer = edge -> calls[0]++;
      map.put(b.f.iw.class, configurer);
      registry.register("apply", map);
      assertSame(map.get(b.f.bh.class), registry.lookup("apply", b.f.bh.class));
      assertSame(configurer, registry.lookup("apply", b.f.iw.class));
      assertTrue(registry.getKeys().contains("apply"));

      StyledEdge edge = new StyledEdge() {
         public void repaint() {
            calls[1]++;
         }
      };
      registry.apply(edge, "apply");
      registry.apply(edge, "apply");
      // Applying the same key twice adds up to one configurer run and one repaint.
      assertArrayEquals(new int[] {1, 1}, calls);

      registry.unregister("apply");
      assertFalse(registry.getKeys().contains("apply"));
      try {
         // After unregister the key is unknown, so apply throws IllegalArgumentException.
         registry.apply(edge, "apply");
         fail();
      } catch (IllegalArgumentException expected) {
      }
   }

   @Test
   public void refusedRegisterKeepsTheEarlierConfig() {
      StyleRegistry registry = StyledEdge.getStyleRegistry();
      // This first map succeeds, and its calculator is the one that must survive the two refused
      // registers below.
      registry.register("keep", registry.createHandlerMap());
      Object calculator = registry.lookup("keep", b.f.ho.class);

      Map noCalculator = registry.createHandlerMap();
      noCalculator.remove(b.f.ho.class);
      Map noBendHandler = registry.createHandlerMap();
      noBendHandler.remove(b.f.bh.class);
      try {
         registry.register("keep", noCalculator);
         fail();
      } catch (IllegalArgumentException e) {
         assertEquals("Need PathCalculator instance!", e.getMessage());
      }
      try {
         registry.register("keep", noBendHandler);
         fail();
      } catch (IllegalArgumentException e) {
         assertEquals("Need BendHandler instance!", e.getMessage());
      }
      // The entry still comes from the first map, so neither failed register replaced any part of
      // it.
      assertSame(calculator, registry.lookup("keep", b.f.ho.class));
   }
}
