// Stand-in of the host platform: a stored bill of materials.
package com.allevia.compatibility.client;

public class BillOfMaterials extends Categorical {
    private String bomRevision = "1";

    public String getBomRevision() { return bomRevision; }
    public void setBomRevision(String revision) { changed("bomRevision", bomRevision, bomRevision = revision); }
}
