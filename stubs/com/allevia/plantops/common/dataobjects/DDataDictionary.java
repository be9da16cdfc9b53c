// Stand-in of the host platform: the inner data of a data dictionary (the stand-in keeps no classes).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DDataDictionary extends DKeyed {
    public DDataDictionary(Keyed owner) { super(owner); }
    public DDataDictionaryClass[] getClasses() { return null; }
}
