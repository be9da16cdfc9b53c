// Stand-in of the host platform: a stored add on.
package com.allevia.compatibility.client;

public class AddOn extends Categorical {
    private String guid = com.allevia.plantops.common.utility.GUID.create();

    public String getGuid() { return guid; }
}
