// Stand-in of the host platform: the inner data of a DataDictionaryClass.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DDataDictionaryClass extends DKeyed {
    public DDataDictionaryClass(Keyed owner) { super(owner); }
}
