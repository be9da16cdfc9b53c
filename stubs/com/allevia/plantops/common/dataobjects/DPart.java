// Stand-in of the host platform: the inner data of a Part.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DPart extends DKeyed {
    public DPart(Keyed owner) { super(owner); }
}
