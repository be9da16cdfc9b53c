// Stand-in of the host platform: the inner data of a label design.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LabelDesign;

public class DLabelDesign extends DKeyed {
    public DLabelDesign(Keyed owner) { super(owner); }
    public void setLabelDesignName(String name) { setName(name); }
    public void setLabelDesignRevision(String revision) { ((LabelDesign) getData()).setRevision(revision); }
    public void setLocked(boolean locked) { ((LabelDesign) getData()).setLocked(locked); }
}
