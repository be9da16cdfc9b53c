// Stand-in of the host platform: the inner data of a part class (the stand-in keeps no members).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DPartClass extends DKeyed {
    public DPartClass(Keyed owner) { super(owner); }
    public DPartClassPart[] getPartClassParts() { return null; }
}
