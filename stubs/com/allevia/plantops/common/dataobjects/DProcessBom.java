// Stand-in of the host platform: the inner data of a process bill of materials: its items.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import java.util.Vector;

public class DProcessBom extends DKeyed {
    public DProcessBom(Keyed owner) { super(owner); }
    public void setBomName(String name) { setName(name); }
    public void setRevision(String revision) { ((ProcessBillOfMaterials) getData()).setRevision(revision); }
    /** The stand-in keeps one revision text. */
    public void setExtendedRevision(String revision) { setRevision(revision); }
    public DProcessBomItem[] getBomItems() {
        Vector<ProcessBomItem> items = ((ProcessBillOfMaterials) getData()).getBomItems();
        DProcessBomItem[] data = new DProcessBomItem[items.size()];
        for (int i = 0; i < data.length; i++) data[i] = new DProcessBomItem(items.get(i));
        return data;
    }
}
