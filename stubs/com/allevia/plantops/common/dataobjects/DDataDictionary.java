// Stand-in of the host platform: the inner data of a DataDictionary.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DDataDictionary extends DKeyed {
    public DDataDictionary(Keyed owner) { super(owner); }
}
