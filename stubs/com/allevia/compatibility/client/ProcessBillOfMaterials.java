// Stand-in of the host platform: a stored process bill of materials.
package com.allevia.compatibility.client;

public class ProcessBillOfMaterials extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    private Part partProduced;

    public Part getPartProduced() { return partProduced; }
    public void setPartProduced(Part part) { changed("partProduced", partProduced, partProduced = part); }
}
