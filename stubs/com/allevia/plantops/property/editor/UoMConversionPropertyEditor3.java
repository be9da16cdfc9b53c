// Stand-in of the host platform: shows the conversion of a unit of measure (its target unit is the
// one being edited).
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.UnitOfMeasure;

public class UoMConversionPropertyEditor3 extends ObjectLabelPropertyEditor {
    private UnitOfMeasure target;

    public UnitOfMeasure getTarget() { return target; }
    public void setTarget(UnitOfMeasure target) { this.target = target; }
}
