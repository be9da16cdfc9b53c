/*
 * Carries a source, a short action code and a target object; the code is stored without being
 * checked against the five constants below.
 */
package com.talvaria.af.foundation;

import java.util.EventObject;

public class ObjectEvent extends EventObject
{

  public static final short OBJECT_DELETED   = 1;
  public static final short BEFORE_DELETION  = 2;
  public static final short OBJECT_DUPLICATED= 3;
  public static final short OBJECT_DISCARDED = 4;
  public static final short OBJECT_SAVED     = 5;

  public ObjectEvent(Object source, short action, Object target)
  {
    super(source);

    this.action = action;
    this.target = target;
  }

  public short getAction()
  {
    return action;
  }

  public Object getTarget()
  {
    return target;
  }

  // Implementation

  private short action;
  private Object target;
}
