// Stand-in of the host platform: the inner data of a DisplayItem.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DDisplayItem extends DKeyed {
    public DDisplayItem(Keyed owner) { super(owner); }
}
