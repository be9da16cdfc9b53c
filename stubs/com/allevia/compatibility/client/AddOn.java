// Stand-in of the host platform: a stored add on.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DAddOn;

public class AddOn extends Categorical {
    private String guid = com.allevia.plantops.common.utility.GUID.create();

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; forceChanged(); }
    public DAddOn getInnerData() { return new DAddOn(this); }
}
