/*
 * Callback that receives a GraphChange describing a graph edit.
 */
package app.table;

import app.graph.GraphChange;

public interface ChangeListener
{
  void changed(GraphChange edit);
}
