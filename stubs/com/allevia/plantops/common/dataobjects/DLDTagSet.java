// Stand-in of the host platform: the inner data of a LDTagSet.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLDTagSet extends DKeyed {
    public DLDTagSet(Keyed owner) { super(owner); }
}
