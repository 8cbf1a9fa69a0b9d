/*
 * Constructs three LinkedHashSet instances and keeps a reference to none of them.
 */
package app.click2;

import java.util.LinkedHashSet;

public final class ListenerRegistry {

  public ListenerRegistry() {
    new LinkedHashSet();
    new LinkedHashSet();
    new LinkedHashSet();
  }
}
