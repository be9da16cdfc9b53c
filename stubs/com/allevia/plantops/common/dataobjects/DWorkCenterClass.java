// Stand-in of the host platform: the inner data of a work center class (the stand-in keeps no members).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DWorkCenterClass extends DKeyed {
    public DWorkCenterClass(Keyed owner) { super(owner); }
    public DWorkCenterClassWorkCenter[] getWorkCenterClassWorkCenters() { return null; }
}
