/*
 * Turns the user's balloon layout options into a LayoutConfigurator and starts the layout.
 * createLayoutOptions declares the options under the string keys defined here, taking most
 * defaults from a fresh LayoutConfigurator. doLayout then runs three steps in order:
 * configureLayout copies the option values into a new configurator and picks the router for
 * non-tree edges, applyLabeling rewrites unsuitable label models on the graph, and launchLayouter
 * runs the layout. The same key strings serve as option names and enum values, so both methods
 * must use identical constants.
 */
package app.layout.balloon;

import app.core.EdgeBundling;
import app.core.BundleSettings;
import app.core.EdgeLabelComponent;
import app.core.EdgeLabelModel;
import app.core.LayoutSettings;
import app.core.NodeLabel;
import app.core.NodeLabelComponent;
import app.core.routing.EdgeRouter;
import app.core.routing.orthogonal.OrthogonalRouter;
import app.core.tree.EdgeRoutingSettings;
import app.core.tree.LayoutConfigurator;
import app.table.EdgeLabel;
import app.table.EdgeLabelCell;
import app.table.EdgeLabelList;
import app.table.HashChainNode;
import app.table.LayoutGraph;
import app.table.NodeLabelCell;
import app.table.NodeLabelList;
import app.table.NodeLabelText;
import app.base.EdgeCursor;
import app.base.NodeCursor;
import app.options.ConditionalDependency;
import app.options.ChoiceOption;
import app.options.DoubleOption;
import app.options.LayoutOptions;

/**
 * The Balloon Layouter creates node-link drawings in balloon style.
 * <p>
 * Edges which are not part of the spanning tree are routed with the selected
 * routing style for non-tree edges.
 * <p>
 * Labeling the edges is directly supported when using the integrated labeling
 * option.
 */

public class BalloonLayouter extends AbstractLayoutProvider{
  //~ Static fields/initializers ---------------------------------------------

  protected static final String BALLOON = "BALLOON";

  /**
   * GENERAL and LABELING name the two sections that the options are grouped into.
   */
  protected static final String GENERAL = "GENERAL";

  /**
   * Its three enum values become root policy bytes 0, 1 and 2 in configureLayout.
   */
  protected static final String ROOT_NODE_POLICY = "ROOT_NODE_POLICY";

  protected static final String DIRECTED_ROOT = "DIRECTED_ROOT";

  protected static final String CENTER_ROOT = "CENTER_ROOT";

  protected static final String WEIGHTED_CENTER_ROOT = "WEIGHTED_CENTER_ROOT";

  /**
   * Exactly one routing style is applied per run, since each branch in configureLayout returns.
   */
  protected static final String ROUTING_STYLE_FOR_NON_TREE_EDGES =
      "ROUTING_STYLE_FOR_NON_TREE_EDGES";

  /**
   * use organic routing.
   */
  protected static final String ROUTE_ORGANIC = "ROUTE_ORGANIC";

  /** use orthogonal routing. */
  protected static final String ROUTE_ORTHOGONAL = "ROUTE_ORTHOGONAL";

  /** use straight-line routing. */
  protected static final String ROUTE_STRAIGHTLINE = "ROUTE_STRAIGHTLINE";

  /** use edge bundling. */
  protected static final String ROUTE_BUNDLED = "ROUTE_BUNDLED";

  protected static final String ACT_ON_SELECTION_ONLY = "ACT_ON_SELECTION_ONLY";

  protected static final String PREFERRED_CHILD_WEDGE = "PREFERRED_CHILD_WEDGE";

  protected static final String PREFERRED_ROOT_WEDGE = "PREFERRED_ROOT_WEDGE";

  protected static final String MINIMAL_EDGE_LENGTH = "MINIMAL_EDGE_LENGTH";

  protected static final String COMPACTNESS_FACTOR = "COMPACTNESS_FACTOR";

  protected static final String ALLOW_OVERLAPS = "ALLOW_OVERLAPS";

  protected static final String FROM_SKETCH = "FROM_SKETCH";

  /**
   * Stored as a boolean option, but the configurator holds it as a byte mode: 1 for interleaved, 0
   * otherwise.
   */
  protected static final String PLACE_CHILDREN_INTERLEAVED = "PLACE_CHILDREN_INTERLEAVED";

  protected static final String STRAIGHTEN_CHAINS = "STRAIGHTEN_CHAINS";

  /**
   * Used only by the bundled routing branch, and editable only when that style is chosen.
   */
  protected static final String EDGE_BUNDLING_STRENGTH = "EDGE_BUNDLING_STRENGTH";

  protected static final String LABELING = "LABELING";

  /**
   * The enum default is index 3, so an untouched dialog uses
   * NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION.
   */
  protected static final String NODE_LABELING_STYLE = "NODE_LABELING_STYLE";

  protected static final String NODE_LABELING_STYLE_NONE = "NODE_LABELING_STYLE_NONE";

  protected static final String NODE_LABELING_STYLE_HORIZONTAL =
      "NODE_LABELING_STYLE_HORIZONTAL";

  protected static final String NODE_LABELING_STYLE_RAYLIKE_LEAVES =
      "NODE_LABELING_STYLE_RAYLIKE_LEAVES";

  protected static final String NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION =
      "NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION";

  /**
   * Read twice: once to switch on integrated labeling in the configurator, and once to convert
   * edge label models on the graph.
   */
  protected static final String INTEGRATED_EDGE_LABELING =
      "INTEGRATED_EDGE_LABELING";

  //~ Constructors -----------------------------------------------------------

  /**
   * Creates a new BalloonLayouter object.
   */
  public BalloonLayouter() {
    super(BALLOON);
    setPortAdjustmentEnabled(true);
  }

  //~ Methods ----------------------------------------------------------------

  /**
   * Returns the default configuration for this algorithm.
   *
   * @return The default options
   */
  protected LayoutOptions createLayoutOptions() {
    // The temporary configurator only supplies default values, so these defaults follow the
    // configurator's own defaults.
    LayoutOptions lo = new LayoutOptions(getModuleName());
    LayoutConfigurator bl = new LayoutConfigurator();
    lo.useSection(GENERAL);
    lo.addEnum(ROOT_NODE_POLICY, new String[]{
        DIRECTED_ROOT, CENTER_ROOT, WEIGHTED_CENTER_ROOT}, 0);

    // The returned option is kept so that the bundling strength option can depend on its value.
    ChoiceOption rsForNte =
        lo.addEnum(
            ROUTING_STYLE_FOR_NON_TREE_EDGES,
            new String[]{
                ROUTE_ORGANIC, ROUTE_ORTHOGONAL, ROUTE_STRAIGHTLINE,
                ROUTE_BUNDLED
            },
            0);

    // Default 0.99, limited to the range 0.0 to 1.0.
    DoubleOption dopt =
        lo.addDouble(
            EDGE_BUNDLING_STRENGTH, 0.99, 0.0, 1.0);
    ConditionalDependency cd = new ConditionalDependency(lo);
    // The strength field is enabled only while the routing style equals ROUTE_BUNDLED.
    cd.enableOnCondition(cd.createValueCondition(rsForNte, ROUTE_BUNDLED), dopt);
    lo.addBool(ACT_ON_SELECTION_ONLY, false);
    // The child wedge stops at 359 degrees, while the root wedge may span the full 360.
    lo.addInt(PREFERRED_CHILD_WEDGE, bl.getPreferredChildWedge(), 1, 359);
    lo.addInt(PREFERRED_ROOT_WEDGE, bl.getPreferredRootWedge(), 1, 360);
    lo.addInt(MINIMAL_EDGE_LENGTH, bl.getMinimalEdgeLength(), 10, 400);

    lo.addDouble(COMPACTNESS_FACTOR, bl.getCompactnessFactor(), 0.1, 0.9);
    lo.addBool(ALLOW_OVERLAPS, bl.isAllowOverlaps());
    lo.addBool(FROM_SKETCH, bl.isFromSketchMode());
    // The byte mode becomes a boolean that is true only when the mode equals 1.
    lo.addBool(PLACE_CHILDREN_INTERLEAVED, bl.getInterleavedMode() == 1);
    lo.addBool(STRAIGHTEN_CHAINS, bl.isChainStraighteningMode());
    lo.useSection(LABELING);
    lo.addBool(INTEGRATED_EDGE_LABELING, true);
    lo.addEnum(
        NODE_LABELING_STYLE,
        new String[]{
            NODE_LABELING_STYLE_NONE, NODE_LABELING_STYLE_HORIZONTAL,
            NODE_LABELING_STYLE_RAYLIKE_LEAVES,
            NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION
        },
        3);
    return lo;
  }

  /**
   * The implementation of this algorithm.
   */
  protected void doLayout() {
    // A fresh configurator is made on each run, so no settings carry over from an earlier layout.
    LayoutConfigurator blc = new LayoutConfigurator();
    LayoutOptions lo = getLayoutOptions();
    configureLayout(blc, lo);
    // Label models are replaced before the layouter is launched, so it sees the converted models.
    applyLabeling(getLayoutGraph(), lo);
    launchLayouter(blc);
  }

  private void applyLabeling(LayoutGraph g, LayoutOptions lo) {
    if (lo.getBool(INTEGRATED_EDGE_LABELING)) {
      addEdgeLabels(g);
    }
    // Only the ray-like leaves style converts node labels; the horizontal style configures
    // integrated labeling but leaves the models unchanged.
    if (NODE_LABELING_STYLE_RAYLIKE_LEAVES.equals(lo.getString(NODE_LABELING_STYLE))) {
      addNodeLabels(g);
    }
  }

  /**
   * Transfers the option values to the layouter configuration.
   */
  protected void configureLayout(LayoutConfigurator blc, LayoutOptions lo) {
    ((LayoutSettings) blc.getComponentLayouter()).setStyle((byte) 8);

    // The byte codes follow the enum order in createLayoutOptions: 0, 1, 2. Any other value, in
    // practice WEIGHTED_CENTER_ROOT, falls through to 2.
    if (lo.get(ROOT_NODE_POLICY).equals(DIRECTED_ROOT)) {
      blc.setRootNodePolicy((byte) 0);
    } else if (lo.get(ROOT_NODE_POLICY).equals(CENTER_ROOT)) {
      blc.setRootNodePolicy((byte) 1);
    } else {
      blc.setRootNodePolicy((byte) 2);
    }
    blc.setPreferredChildWedge(lo.getInt(PREFERRED_CHILD_WEDGE));
    blc.setPreferredRootWedge(lo.getInt(PREFERRED_ROOT_WEDGE));
    blc.setMinimalEdgeLength(lo.getInt(MINIMAL_EDGE_LENGTH));
    blc.setCompactnessFactor(lo.getDouble(COMPACTNESS_FACTOR));
    blc.setAllowOverlaps(lo.getBool(ALLOW_OVERLAPS));
    blc.setFromSketchMode(lo.getBool(FROM_SKETCH));
    if (lo.getBool(INTEGRATED_EDGE_LABELING)) {
      blc.setIntegratedEdgeLabeling(true);
    } else {
      blc.setIntegratedEdgeLabeling(false);
    }
    blc.setChainStraighteningMode(lo.getBool(STRAIGHTEN_CHAINS));
    // Reverses the mapping made in createLayoutOptions: true becomes 1 and false becomes 0.
    blc.setInterleavedMode(
        lo.getBool(PLACE_CHILDREN_INTERLEAVED) ? (byte) 1 : (byte) 0);

    // Both flags are reset first, so at most one style branch below turns one of them on;
    // NODE_LABELING_STYLE_NONE keeps both false and sets no policy.
    blc.setIntegratedNodeLabeling(false);
    blc.setConsiderNodeLabels(false);
    String s = lo.getString(NODE_LABELING_STYLE);

    // Ray-like leaves gives integrated labeling with policy 1, horizontal gives policy 2, and
    // considering the current position sets only setConsiderNodeLabels, leaving integrated
    // labeling off.
    if (NODE_LABELING_STYLE_RAYLIKE_LEAVES.equals(s)) {
      blc.setIntegratedNodeLabeling(true);
      blc.setNodeLabelingPolicy((byte) 1);
    } else if (NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION.equals(s)) {
      blc.setConsiderNodeLabels(true);
    } else if (NODE_LABELING_STYLE_HORIZONTAL.equals(s)) {
      blc.setIntegratedNodeLabeling(true);
      blc.setNodeLabelingPolicy((byte) 2);
    }
    blc.setActOnSelectionOnly(lo.getBool(ACT_ON_SELECTION_ONLY));

    // The routing settings are attached before any style is checked, so the configurator receives
    // them even if no branch matches.
    EdgeRoutingSettings ers = new EdgeRoutingSettings();
    blc.setEdgeRoutingSettings(ers);

    if (ROUTE_ORGANIC.equals(lo.get(ROUTING_STYLE_FOR_NON_TREE_EDGES))) {
      // The router is paired with its own selection key, which the settings use to mark the edges
      // it should route.
      ers.setNonTreeEdgeRouter(new EdgeRouter());
      ers.setNonTreeEdgeSelectionKey(EdgeRouter.SELECTION_KEY);
      return;
    }

    if (ROUTE_ORTHOGONAL.equals(lo.get(ROUTING_STYLE_FOR_NON_TREE_EDGES))) {
      // Crossing minimization is enabled and the scope is set before the router is handed over
      // together with its selected-edges key.
      OrthogonalRouter or = new OrthogonalRouter();
      or.setCrossingMinimization(true);
      or.setScope((byte) 2);
      ers.setNonTreeEdgeSelectionKey(or.getSelectedEdgesKey());
      ers.setNonTreeEdgeRouter(or);
      return;
    }

    if (ROUTE_STRAIGHTLINE.equals(lo.get(ROUTING_STYLE_FOR_NON_TREE_EDGES))) {
      // Straight-line routing only needs the router that the settings create; no selection key is
      // set here.
      ers.setNonTreeEdgeRouter(ers.createStraightLineRouter());
      return;
    }

    if (ROUTE_BUNDLED.equals(lo.get(ROUTING_STYLE_FOR_NON_TREE_EDGES))) {
      // Bundling is configured on the settings' own EdgeBundling, with bundled default settings
      // and the option's strength, and the edges are still routed as straight lines.
      EdgeBundling eb = ers.getEdgeBundling();
      BundleSettings bs = new BundleSettings();
      bs.setBundled(true);
      eb.setDefaultSettings(bs);
      eb.setBundlingStrength(lo.getDouble(EDGE_BUNDLING_STRENGTH));
      ers.setNonTreeEdgeRouter(ers.createStraightLineRouter());
      return;
    }
  }

  /**
   * Gives every edge label without a suitable label model an EdgeLabel model.
   *
   * @param g the graph whose edge labels are checked
   */
  private void addEdgeLabels(final LayoutGraph g) {
    // Visits every label of every edge in the graph.
    for (EdgeCursor eit = g.edges();
             eit.ok();
             eit.next()) {
      EdgeLabelList labels = g.getEdgeLabels(eit.edge());

      for (int i = 0; i < labels.size(); i++) {
        EdgeLabelCell elc = labels.get(i);
        boolean found = isLabelComponent(elc.getLabelModel());

        // Labels whose model already passes isLabelComponent are left unchanged. Any other label
        // gets a new EdgeLabel model at its default parameter, so a second run leaves the
        // converted labels as they are.
        if (!found) {
          EdgeLabel el = new EdgeLabel();
          elc.setLabelModel(el, el.getDefaultParameter());
        }
      }
    }
  }

  /**
   * Tells whether the given edge label model is already suitable.
   */
  private static boolean isLabelComponent(EdgeLabelComponent c) {
    // A null model fails both instanceof tests, so such a label is treated as unsuitable and
    // replaced.
    return (c instanceof EdgeLabelModel) ||
        (c instanceof EdgeLabel);
  }

  /**
   * Gives every node label without a suitable label model a NodeLabelText model.
   *
   * @param g the graph whose node labels are checked
   */
  private void addNodeLabels(final LayoutGraph g) {
    // Visits every label of every node, in the same way addEdgeLabels treats edge labels.
    for (NodeCursor nc = g.nodes();
             nc.ok();
             nc.next()) {
      NodeLabelList labels = g.getNodeLabels(nc.node());

      for (int i = 0; i < labels.size(); i++) {
        NodeLabelCell nlc = labels.get(i);
        boolean found = isNodeLabelComponent(nlc.getLabelModel());

        // Unsuitable models are replaced by a new NodeLabelText at its default parameter; models
        // that already pass the check are kept.
        if (!found) {
          NodeLabelText nlt = new NodeLabelText();
          nlc.setLabelModel(nlt, nlt.getDefaultParameter());
        }
      }
    }
  }

  /**
   * Tells whether the given node label model is already suitable.
   */
  private static boolean isNodeLabelComponent(NodeLabelComponent c) {
    // A null model fails both tests and is therefore replaced.
    return (c instanceof NodeLabel) ||
        (c instanceof NodeLabelText);
  }

  /**
   * Computed once when the class is initialized, by building a HashChainNode with a null reference
   * and advancing it with a third constant.
   */
  private static final long HASH_KEY =
      HashChainNode.makeWithRef(-4479826304931270345L, -3342678068608186513L, null)
          .hashAndAdvance(229795786173416L);
}
