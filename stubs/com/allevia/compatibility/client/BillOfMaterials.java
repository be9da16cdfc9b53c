// Stand-in of the host platform: a stored bill of materials.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DBom;

public class BillOfMaterials extends Categorical {
    private String bomRevision = "1";

    public String getBomRevision() { return bomRevision; }
    public void setBomRevision(String revision) { changed("bomRevision", bomRevision, bomRevision = revision); }
    /** A bill is named by its name and revision. */
    public String getBomName() { return getName(); }
    public String getRevision() { return getBomRevision(); }

    public DBom getInnerData() { return new DBom(this); }
}
