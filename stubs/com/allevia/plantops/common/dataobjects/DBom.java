// Stand-in of the host platform: the inner data of a bill of materials (the stand-in keeps no items).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.BillOfMaterials;

public class DBom extends DKeyed {
    public DBom(Keyed owner) { super(owner); }
    public void setBomName(String name) { setName(name); }
    public void setRevision(String revision) { ((BillOfMaterials) getData()).setBomRevision(revision); }
    public DBomItem[] getBomItems() { return null; }
}
