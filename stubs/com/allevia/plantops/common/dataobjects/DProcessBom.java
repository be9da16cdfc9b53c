// Stand-in of the host platform: the inner data of a process bill of materials (the stand-in keeps no items).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProcessBillOfMaterials;

public class DProcessBom extends DKeyed {
    public DProcessBom(Keyed owner) { super(owner); }
    public void setBomName(String name) { setName(name); }
    public void setRevision(String revision) { ((ProcessBillOfMaterials) getData()).setRevision(revision); }
    /** The stand-in keeps one revision text. */
    public void setExtendedRevision(String revision) { setRevision(revision); }
    public DProcessBomItem[] getBomItems() { return null; }
}
