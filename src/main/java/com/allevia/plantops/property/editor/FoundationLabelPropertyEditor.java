/*
 * Label text for foundation objects: an AbstractFoundationObject uses its toString, and a
 * ParentATRow uses its FOUNDATION_NAME value, before the superclass formats the result.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.ParentATRow;
import com.talvaria.af.foundation.object.AbstractFoundationObject;

public class FoundationLabelPropertyEditor extends ObjectLabelPropertyEditor  {
  protected String toString(Object value) {
    if(value instanceof AbstractFoundationObject)
      value = ((AbstractFoundationObject)value).toString();
    if(value instanceof ParentATRow) 
      value = ((ParentATRow)value).getValue("FOUNDATION_NAME");
    return super.toString(value);
  }
}
