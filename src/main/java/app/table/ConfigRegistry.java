/*
 * Keeps named node configurations, each built from a map keyed by component interface class, and
 * puts them on node realizers. register turns the map into a NodeConfig through createConfig and
 * stores it under its name. applyConfig fetches it through getConfig, which throws for unknown
 * names, and sets it on the node only if a different instance is there. refreshNode then applies
 * the border and invalidates and updates the node. getConfigFor hands out one component of a
 * stored configuration by its class.
 */
package app.table;

import app.table.model.NodeMeta;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Helper that manages a set of configurations.
 */
public final class ConfigRegistry
{
  private final NodeConfig defaultConfig;
  /**
   * Raw map from configuration name to NodeConfig; registering a name that already exists replaces
   * the earlier entry.
   */
  Map configs;
  Set names;

  ConfigRegistry()
  {
    defaultConfig = new NodeConfig("DEFAULT");
    configs = new HashMap();
    // The unmodifiable wrapper is a live view of the key set, so names reflects later register and
    // unregister calls without being rebuilt.
    names = Collections.unmodifiableSet(configs.keySet());
  }

  /**
   * Returns an empty map that callers fill with component class keys and instances before passing
   * it to register.
   */
  public Map newConfigMap()
  {
    return new HashMap();
  }

  public void register(String name, Map config)
  {
    NodeConfig nodeConfig = createConfig(name, config);
    configs.put(name, nodeConfig);
  }


  /**
   * Returns null both for an unknown name and for a class not in the list below; a listed
   * component that was absent from the registration map also comes back null.
   */
  public Object getConfigFor(String name, Class config)
  {
    NodeConfig nodeConfig = (NodeConfig) configs.get(name);
    if (nodeConfig == null)
      return null;
    if (config == NodeStyle.class)
      return nodeConfig.style;
    if (config == NodeShape.class)
      return nodeConfig.shape;
    if (config == NodeDecorator.class)
      return nodeConfig.decorator;
    if (config == NodeFrame.class)
      return nodeConfig.frame;
    if (config == NodeLabel.class)
      return nodeConfig.label;
    if (config == NodeIcon.class)
      return nodeConfig.icon;
    if (config == NodeNote.class)
      return nodeConfig.note;
    if (config == NodePort.class)
      return nodeConfig.port;
    if (config == NodeBadge.class)
      return nodeConfig.badge;
    if (config == NodeGroup.class)
      return nodeConfig.group;
    if (config == NodeTooltip.class)
      return nodeConfig.tooltip;
    if (config == NodeMeta.class)
      return nodeConfig.meta;
    if (config == EdgeEndpoints.class)
      return nodeConfig.endpoints;    
    if (config == NodeBorder.class)
      return nodeConfig.border;
    if (config == NodeFill.class)
      return nodeConfig.fill;
    if (config == NodeCaption.class)
      return nodeConfig.caption;
    if (config == NodeExtra.class)
      return nodeConfig.extra;    
    return null;
  }

  NodeConfig getDefaultConfig()
  {
    return defaultConfig;
  }

  NodeConfig getConfig(String name)
  {
    //first check whether the requested configuration exists 
    NodeConfig nc = (NodeConfig) configs.get(name);
    if (nc == null)
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
    return nc;
  }

  /**
   * The identity check skips the refresh when this instance is already set; because register
   * always builds a new NodeConfig, applying a name again after re-registering it does refresh the
   * node.
   */
  public void applyConfig(NodeRealizer node, String config)
  {
    NodeConfig nodeConfig = getConfig(config);

    if (node.config != nodeConfig)
    {
      node.config = nodeConfig;
      refreshNode(node);
    }
  }

  public Set getNames()
  {
    return names;
  }

  public void unregister(String name)
  {
    configs.remove(name);
  }

  static void refreshNode(NodeRealizer node)
  {
    // The border is optional; when present it is applied to the node before invalidate and update
    // run.
    NodeBorder nb = node.config.border;
    if (nb != null)
      nb.apply(node);
    node.invalidate();
    node.update();
  }

  /**
   * The configuration built here is never stored in configs, so the node gets its own instance
   * that getNames does not list and applyConfig cannot find.
   */
  static void setNodeConfig(NodeRealizer node, String configuration, Map map)
  {
    NodeConfig nodeConfig = createConfig(configuration, map);
    node.config = nodeConfig;
    refreshNode(node);
  }

  /**
   * Keys are Class objects; a missing key leaves that component null, and a value of the wrong
   * type raises ClassCastException at its cast.
   */
  private static NodeConfig createConfig(String name, Map config)
  {
    NodeConfig nodeConfig = new NodeConfig(name);
    nodeConfig.style = (NodeStyle) config.get(NodeStyle.class);
    nodeConfig.shape = (NodeShape) config.get(NodeShape.class);
    nodeConfig.decorator = (NodeDecorator) config.get(NodeDecorator.class);
    nodeConfig.frame = (NodeFrame) config.get(NodeFrame.class);
    nodeConfig.label = (NodeLabel) config.get(NodeLabel.class);
    nodeConfig.icon = (NodeIcon) config.get(NodeIcon.class);
    nodeConfig.note = (NodeNote) config.get(NodeNote.class);
    nodeConfig.port = (NodePort) config.get(NodePort.class);
    nodeConfig.badge = (NodeBadge) config.get(NodeBadge.class);
    nodeConfig.group = (NodeGroup) config.get(NodeGroup.class);
    nodeConfig.tooltip = (NodeTooltip) config.get(NodeTooltip.class);
    nodeConfig.meta = (NodeMeta) config.get(NodeMeta.class);
    nodeConfig.endpoints = (EdgeEndpoints) config.get(EdgeEndpoints.class);
    nodeConfig.border = (NodeBorder) config.get(NodeBorder.class);
    nodeConfig.fill = (NodeFill) config.get(NodeFill.class);
    nodeConfig.caption = (NodeCaption) config.get(NodeCaption.class);
    nodeConfig.extra = (NodeExtra) config.get(NodeExtra.class);        
    return nodeConfig;
  }
}
