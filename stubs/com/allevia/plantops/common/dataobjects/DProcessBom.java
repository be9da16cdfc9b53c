// Stand-in of the host platform: the inner data of a ProcessBom.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DProcessBom extends DKeyed {
    public DProcessBom(Keyed owner) { super(owner); }
}
