// Stand-in of the host platform: the inner data of an item of a process bill of materials.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DProcessBomItem extends DKeyed {
    public DProcessBomItem(Keyed owner) { super(owner); }
    private long bomKey;
    public long getBomKey() { return bomKey; }
    public void setBomKey(long key) { bomKey = key; }
}
