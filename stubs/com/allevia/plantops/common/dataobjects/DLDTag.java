// Stand-in of the host platform: the inner data of a LDTag.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLDTag extends DKeyed {
    public DLDTag(Keyed owner) { super(owner); }
}
