// Stand-in of the host platform: the inner data of a BomItem.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DBomItem extends DKeyed {
    public DBomItem(Keyed owner) { super(owner); }
}
