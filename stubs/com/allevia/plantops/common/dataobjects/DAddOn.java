// Stand-in of the host platform: the inner data of a AddOn.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DAddOn extends DKeyed {
    public DAddOn(Keyed owner) { super(owner); }
}
