// Stand-in of the host platform: the inner data of a WorkCenterClassWorkCenter.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DWorkCenterClassWorkCenter extends DKeyed {
    public DWorkCenterClassWorkCenter(Keyed owner) { super(owner); }
}
