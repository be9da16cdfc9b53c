// Stand-in of the host platform: a stored library holder.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DAddOn;

public class LibraryHolder extends Categorical {
    private String guid = com.allevia.plantops.common.utility.GUID.create();

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; forceChanged(); }
    public DAddOn getInnerData() { return new DAddOn(this); }
}
