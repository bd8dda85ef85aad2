/*
 * Listener that receives a LayoutEvent through onUpdate for each announced layout update.
 */
package app.layout.force;

import java.util.EventListener;

public interface LayoutListener extends EventListener {
    void onUpdate(final LayoutEvent event);
}
