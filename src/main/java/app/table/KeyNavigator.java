package app.table;

import java.awt.Component;

/**
 * A keyboard navigation session on a component; releasing its key commits it.
 */
class KeyNavigator
{
  final Component component;
  private final int keyCode;
  private boolean active = true;
  KeyReleaseHandler keyHandler;

  /**
   * Starts an active session and listens for the release of the given key.
   */
  KeyNavigator(Component component, int keyCode)
  {
    this.component = component;
    this.keyCode = keyCode;
    keyHandler = new KeyReleaseHandler(this);
    component.addKeyListener(keyHandler);
  }

  boolean isActive()
  {
    return active;
  }

  /**
   * Ends the session.
   */
  void commit()
  {
    active = false;
  }

  static int getKeyCode(KeyNavigator navigator)
  {
    return navigator.keyCode;
  }

  static void setKeyHandler(KeyNavigator navigator, KeyReleaseHandler handler)
  {
    navigator.keyHandler = handler;
  }
}
