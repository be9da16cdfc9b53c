// Stand-in of the host platform: the manager of the UDA definitions, found by object type code.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.UDADefinition;

public class UDAManager extends ObjectManager<UDADefinition> {
    public UDAManager(ServerImpl server) { super(server, UDADefinition.class); }

    /** The UDA definition of the object type (IObjectTypes code), or null. */
    public UDADefinition getObject(short objectType) {
        for (UDADefinition d : getObjects()) if (d.getObjectType() == objectType) return d;
        return null;
    }
}
