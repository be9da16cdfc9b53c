// Stand-in of the host platform: the inner data of an item of a bill of materials.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DBomItem extends DKeyed {
    public DBomItem(Keyed owner) { super(owner); }
    private long bomKey;
    public long getBomKey() { return bomKey; }
    public void setBomKey(long key) { bomKey = key; }
    private long referenceDesignatorsKey;
    public long getReferenceDesignatorsKey() { return referenceDesignatorsKey; }
    public void setReferenceDesignatorsKey(long key) { referenceDesignatorsKey = key; }
}
