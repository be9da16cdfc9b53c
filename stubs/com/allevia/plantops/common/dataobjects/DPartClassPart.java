// Stand-in of the host platform: the inner data of a PartClassPart.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DPartClassPart extends DKeyed {
    public DPartClassPart(Keyed owner) { super(owner); }
}
