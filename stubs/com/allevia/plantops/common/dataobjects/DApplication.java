// Stand-in of the host platform: the inner data of a Application.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DApplication extends DKeyed {
    public DApplication(Keyed owner) { super(owner); }
}
