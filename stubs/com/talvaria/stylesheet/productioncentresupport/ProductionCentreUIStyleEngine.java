// Stand-in of the host platform: the style engine's view of a control tree: which controls hold
// other controls, and the controls they hold.
package com.talvaria.stylesheet.productioncentresupport;

import com.allevia.compatibility.ui.CContainer;

public class ProductionCentreUIStyleEngine {
    public boolean isContainer(Object target) { return target instanceof CContainer; }
    public Object[] listComponentsOfContainer(Object target) {
        return target instanceof CContainer ? ((CContainer) target).getControls() : new Object[0];
    }
}
