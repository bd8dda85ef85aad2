/*
 * Keeps named edge styles, each an EdgeStyle that holds one handler per class key read from a map.
 * register builds and stores a style, lookup returns the handler for a given class key, and apply
 * assigns a style to an edge. The class keys are Class objects cached lazily in StyledEdge static
 * fields. The default style lives outside the map and gets its own default bend handler and path
 * calculator.
 */
package app.table;

import b.f.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StyleRegistry {
   /**
    * Not stored in configs, so getKeys, lookup and apply never see it; it is reachable only
    * through getDefaultConfig.
    */
   private final EdgeStyle defaultConfig = new EdgeStyle("DEFAULT");
   Map configs = new HashMap();
   /**
    * A read-only view of the map's keys, so it reflects later register and unregister calls while
    * callers cannot change it.
    */
   Set keys = Collections.unmodifiableSet(this.configs.keySet());

   private StyleRegistry() {
      this.defaultConfig.bendHandler = new DefaultBendHandler();
      this.defaultConfig.pathCalculator = new DefaultPathCalculator();
   }

   // Holds the two entries that register() requires
   public Map createHandlerMap() {
      // Each call returns a new mutable map, so callers can add further handlers before passing it
      // to register.
      HashMap handlerMap = new HashMap();
      handlerMap.put(StyledEdge.bhClass == null ? (StyledEdge.bhClass = StyledEdge.loadClass("b.f.bh")) : StyledEdge.bhClass, new DefaultBendHandler());
      handlerMap.put(StyledEdge.hoClass == null ? (StyledEdge.hoClass = StyledEdge.loadClass("b.f.ho")) : StyledEdge.hoClass, new DefaultPathCalculator());
      return handlerMap;
   }

   /**
    * Reads sixteen class keys from the map. Absent keys leave the matching field null, and a value
    * of the wrong type fails its cast with ClassCastException before any validation runs.
    */
   public void register(String styleName, Map handlerMap) {
      EdgeStyle config = new EdgeStyle(styleName);
      config.c4Impl = (c4)handlerMap.get(StyledEdge.c4Class == null ? (StyledEdge.c4Class = StyledEdge.loadClass("b.f.c4")) : StyledEdge.c4Class);
      config.clImpl = (cl)handlerMap.get(StyledEdge.clClass == null ? (StyledEdge.clClass = StyledEdge.loadClass("b.f.cl")) : StyledEdge.clClass);
      config.d0Impl = (d0)handlerMap.get(StyledEdge.d0Class == null ? (StyledEdge.d0Class = StyledEdge.loadClass("b.f.d0")) : StyledEdge.d0Class);
      config.j6Impl = (j6)handlerMap.get(StyledEdge.j6Class == null ? (StyledEdge.j6Class = StyledEdge.loadClass("b.f.j6")) : StyledEdge.j6Class);
      config.jMImpl = (jM)handlerMap.get(StyledEdge.jMClass == null ? (StyledEdge.jMClass = StyledEdge.loadClass("b.f.jM")) : StyledEdge.jMClass);
      config.pathCalculator = (ho)handlerMap.get(StyledEdge.hoClass == null ? (StyledEdge.hoClass = StyledEdge.loadClass("b.f.ho")) : StyledEdge.hoClass);
      config.enImpl = (en)handlerMap.get(StyledEdge.enClass == null ? (StyledEdge.enClass = StyledEdge.loadClass("b.f.en")) : StyledEdge.enClass);
      config.kIImpl = (kI)handlerMap.get(StyledEdge.kIClass == null ? (StyledEdge.kIClass = StyledEdge.loadClass("b.f.kI")) : StyledEdge.kIClass);
      config.bAImpl = (bA)handlerMap.get(StyledEdge.bAClass == null ? (StyledEdge.bAClass = StyledEdge.loadClass("b.f.bA")) : StyledEdge.bAClass);
      config.eQImpl = (eQ)handlerMap.get(StyledEdge.eQClass == null ? (StyledEdge.eQClass = StyledEdge.loadClass("b.f.eQ")) : StyledEdge.eQClass);
      config.bendHandler = (bh)handlerMap.get(StyledEdge.bhClass == null ? (StyledEdge.bhClass = StyledEdge.loadClass("b.f.bh")) : StyledEdge.bhClass);
      config.hqImpl = (hq)handlerMap.get(StyledEdge.hqClass == null ? (StyledEdge.hqClass = StyledEdge.loadClass("b.f.hq")) : StyledEdge.hqClass);
      config.fWImpl = (fW)handlerMap.get(StyledEdge.fWClass == null ? (StyledEdge.fWClass = StyledEdge.loadClass("b.f.fW")) : StyledEdge.fWClass);
      config.iwImpl = (iw)handlerMap.get(StyledEdge.iwClass == null ? (StyledEdge.iwClass = StyledEdge.loadClass("b.f.iw")) : StyledEdge.iwClass);
      config.jImpl = (j)handlerMap.get(StyledEdge.jClass == null ? (StyledEdge.jClass = StyledEdge.loadClass("b.f.j")) : StyledEdge.jClass);
      config.c5Impl = (c5)handlerMap.get(StyledEdge.c5Class == null ? (StyledEdge.c5Class = StyledEdge.loadClass("b.f.c5")) : StyledEdge.c5Class);
      // Validation happens before the put, so an invalid map leaves any earlier style under the
      // same name in place.
      if (config.pathCalculator == null) {
         throw new IllegalArgumentException("Need PathCalculator instance!");
      } else if (config.bendHandler == null) {
         throw new IllegalArgumentException("Need BendHandler instance!");
      } else {
         // Registering a name again replaces the earlier style.
         this.configs.put(styleName, config);
      }
   }

   /**
    * Returns null for an unknown name. The type is matched by identity against the sixteen keys,
    * so a subclass or any other Class also yields null.
    */
   public Object lookup(String styleName, Class type) {
      EdgeStyle config = (EdgeStyle)this.configs.get(styleName);
      if (config == null) {
         return null;
      } else if (type == (StyledEdge.c4Class == null ? (StyledEdge.c4Class = StyledEdge.loadClass("b.f.c4")) : StyledEdge.c4Class)) {
         return config.c4Impl;
      } else if (type == (StyledEdge.clClass == null ? (StyledEdge.clClass = StyledEdge.loadClass("b.f.cl")) : StyledEdge.clClass)) {
         return config.clImpl;
      } else if (type == (StyledEdge.d0Class == null ? (StyledEdge.d0Class = StyledEdge.loadClass("b.f.d0")) : StyledEdge.d0Class)) {
         return config.d0Impl;
      } else if (type == (StyledEdge.j6Class == null ? (StyledEdge.j6Class = StyledEdge.loadClass("b.f.j6")) : StyledEdge.j6Class)) {
         return config.j6Impl;
      } else if (type == (StyledEdge.jMClass == null ? (StyledEdge.jMClass = StyledEdge.loadClass("b.f.jM")) : StyledEdge.jMClass)) {
         return config.jMImpl;
      } else if (type == (StyledEdge.hoClass == null ? (StyledEdge.hoClass = StyledEdge.loadClass("b.f.ho")) : StyledEdge.hoClass)) {
         return config.pathCalculator;
      } else if (type == (StyledEdge.enClass == null ? (StyledEdge.enClass = StyledEdge.loadClass("b.f.en")) : StyledEdge.enClass)) {
         return config.enImpl;
      } else if (type == (StyledEdge.kIClass == null ? (StyledEdge.kIClass = StyledEdge.loadClass("b.f.kI")) : StyledEdge.kIClass)) {
         return config.kIImpl;
      } else if (type == (StyledEdge.bAClass == null ? (StyledEdge.bAClass = StyledEdge.loadClass("b.f.bA")) : StyledEdge.bAClass)) {
         return config.bAImpl;
      } else if (type == (StyledEdge.eQClass == null ? (StyledEdge.eQClass = StyledEdge.loadClass("b.f.eQ")) : StyledEdge.eQClass)) {
         return config.eQImpl;
      } else if (type == (StyledEdge.bhClass == null ? (StyledEdge.bhClass = StyledEdge.loadClass("b.f.bh")) : StyledEdge.bhClass)) {
         return config.bendHandler;
      } else if (type == (StyledEdge.hqClass == null ? (StyledEdge.hqClass = StyledEdge.loadClass("b.f.hq")) : StyledEdge.hqClass)) {
         return config.hqImpl;
      } else if (type == (StyledEdge.fWClass == null ? (StyledEdge.fWClass = StyledEdge.loadClass("b.f.fW")) : StyledEdge.fWClass)) {
         return config.fWImpl;
      } else if (type == (StyledEdge.iwClass == null ? (StyledEdge.iwClass = StyledEdge.loadClass("b.f.iw")) : StyledEdge.iwClass)) {
         return config.iwImpl;
      } else if (type == (StyledEdge.jClass == null ? (StyledEdge.jClass = StyledEdge.loadClass("b.f.j")) : StyledEdge.jClass)) {
         return config.jImpl;
      } else {
         // Last key. Any type that matched none of the keys returns null.
         return type == (StyledEdge.c5Class == null ? (StyledEdge.c5Class = StyledEdge.loadClass("b.f.c5")) : StyledEdge.c5Class) ? config.c5Impl : null;
      }
   }

   EdgeStyle getDefaultConfig() {
      return this.defaultConfig;
   }

   /**
    * Throws IllegalArgumentException, with no message, for an unknown name. When the edge already
    * holds this exact style, nothing is reconfigured or repainted.
    */
   public void apply(StyledEdge edge, String styleName) {
      EdgeStyle config = (EdgeStyle)this.configs.get(styleName);
      if (config == null) {
         throw new IllegalArgumentException();
      } else if (StyledEdge.getConfiguration(edge) != config) {
         StyledEdge.setConfiguration(edge, config);
         // The iw handler is optional. It runs after the style is assigned, so it sees the new
         // configuration, and the repaint follows.
         if (StyledEdge.getConfiguration(edge).iwImpl != null) {
            StyledEdge.getConfiguration(edge).iwImpl.configure(edge);
         }

         edge.repaint();
      }
   }

   public Set getKeys() {
      return this.keys;
   }

   /**
    * Only removes the name from the map; unknown names are ignored.
    */
   public void unregister(String styleName) {
      this.configs.remove(styleName);
   }

   // Accessor constructor; delegates to the private one
   StyleRegistry(SyntheticAccess access) {
      this();
   }
}
