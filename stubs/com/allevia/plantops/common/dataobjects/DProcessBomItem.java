// Stand-in of the host platform: the inner data of an item of a process bill of materials.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DProcessBomItem extends DKeyed {
    public DProcessBomItem(Keyed owner) { super(owner); }
    /** The item's own key: -1 makes it a new item, given its key when its bill is saved. */
    public void setKey(long key) { super.setKey(key); com.allevia.compatibility.manager.ObjectStore.setKey(getData(), key); }
    private long bomKey;
    public long getBomKey() { return bomKey; }
    public void setBomKey(long key) { bomKey = key; }
}
