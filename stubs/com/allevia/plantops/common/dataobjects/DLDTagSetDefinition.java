// Stand-in of the host platform: the inner data of a live-data tag-set definition (the stand-in keeps no tags).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLDTagSetDefinition extends DKeyed {
    public DLDTagSetDefinition(Keyed owner) { super(owner); }
    public DLDTagDefinition[] getTagDefinitions() { return null; }
    public DLDTagSet[] getTagSets() { return null; }
}
