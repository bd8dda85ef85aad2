/*
 * Commits the key navigator when its key is released while it is active, and detaches this
 * listener from the component once the navigator is inactive.
 */
package app.table;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Helper class that translates the key release event into a commit call.
 */
class KeyReleaseHandler implements KeyListener
{
  private final KeyNavigator navigator;

  KeyReleaseHandler(KeyNavigator navigator)
  {
    this.navigator = navigator;
  }

  public void keyTyped(KeyEvent event)
  {
  }

  public void keyPressed(KeyEvent event)
  {
  }

  public void keyReleased(KeyEvent event)
  {
    if (navigator.isActive() && event.getKeyCode() == KeyNavigator.getKeyCode(navigator))
    {
      navigator.commit();
    }
    // Checked after the commit, so a commit that deactivates the navigator also removes this
    // handler.
    if (!navigator.isActive())
    {
      navigator.component.removeKeyListener(this);
      KeyNavigator.setKeyHandler(navigator, null);
    }
  }
  
}
