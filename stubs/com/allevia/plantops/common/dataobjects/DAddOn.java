// Stand-in of the host platform: the inner data of an add-on or a library holder.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LibraryHolder;

public class DAddOn extends DKeyed {
    public DAddOn(Keyed owner) { super(owner); }

    public void setGuid(String guid) {
        if (getData() instanceof AddOn) ((AddOn) getData()).setGuid(guid);
        else ((LibraryHolder) getData()).setGuid(guid);
    }
}
