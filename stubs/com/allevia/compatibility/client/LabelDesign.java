// Stand-in of the host platform: a stored label design.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DLabelDesign;

public class LabelDesign extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    public String getLabelDesignName() { return getName(); }
    public String getLabelDesignRevision() { return getRevision(); }
    private boolean locked = false;

    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { changed("locked", this.locked, this.locked = locked); }

    public DLabelDesign getInnerData() { return new DLabelDesign(this); }
}
