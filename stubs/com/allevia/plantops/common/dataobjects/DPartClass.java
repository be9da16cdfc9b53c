// Stand-in of the host platform: the inner data of a PartClass.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DPartClass extends DKeyed {
    public DPartClass(Keyed owner) { super(owner); }
}
