// Stand-in of the host platform: the inner data of a Bom.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DBom extends DKeyed {
    public DBom(Keyed owner) { super(owner); }
}
