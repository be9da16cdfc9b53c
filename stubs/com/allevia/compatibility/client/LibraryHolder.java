// Stand-in of the host platform: a stored library holder.
package com.allevia.compatibility.client;

public class LibraryHolder extends Categorical {
    private String guid = com.allevia.plantops.common.utility.GUID.create();

    public String getGuid() { return guid; }
}
