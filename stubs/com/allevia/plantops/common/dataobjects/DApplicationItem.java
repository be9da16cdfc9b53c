// Stand-in of the host platform: the inner data of a ApplicationItem.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DApplicationItem extends DKeyed {
    public DApplicationItem(Keyed owner) { super(owner); }
}
