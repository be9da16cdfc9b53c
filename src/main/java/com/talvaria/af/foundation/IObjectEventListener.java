package com.talvaria.af.foundation;

import java.util.EventListener;

/**
 * An event dispatcher for ObjectEvents
 *
 */
public interface IObjectEventListener extends EventListener
{
  /**
   * Extending EventListener allows storage in a standard listener list.
   */
  public void dispatch(ObjectEvent event);
}
