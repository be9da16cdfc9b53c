// Stand-in of the host platform: a stored route.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DRoute;

public class Route extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    public String getRouteName() { return getName(); }

    public DRoute getInnerData() { return new DRoute(this); }
}
