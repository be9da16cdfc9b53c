// Stand-in of the host platform: the inner data of a ProcessBomItem.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DProcessBomItem extends DKeyed {
    public DProcessBomItem(Keyed owner) { super(owner); }
}
