/*
 * Checks that a KeyNavigator installs one KeyReleaseHandler on its component. The handler ignores
 * the release of any other key. Releasing the navigator's own key ends the navigation, removes the
 * handler from the component and clears the navigator's keyHandler field.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class KeyReleaseHandlerTest
{
  @Test
  public void releasingTheNavigatorsKeyCommitsAndDetaches()
  {
    Component component = new Component()
    {
    };
    KeyNavigator navigator = new KeyNavigator(component, KeyEvent.VK_SHIFT);
    assertEquals(1, component.getKeyListeners().length);
    KeyReleaseHandler handler = (KeyReleaseHandler) component.getKeyListeners()[0];

    handler.keyReleased(new KeyEvent(component, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
    assertTrue(navigator.isActive());
    assertEquals(1, component.getKeyListeners().length);

    handler.keyReleased(new KeyEvent(component, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
    assertFalse(navigator.isActive());
    assertEquals(0, component.getKeyListeners().length);
    assertNull(navigator.keyHandler);
  }
}
