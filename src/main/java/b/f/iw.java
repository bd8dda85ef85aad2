package b.f;

/**
 * Edge style handler that configures an edge when its style is applied.
 */
public interface iw {
   void configure(app.table.StyledEdge edge);
}
