// Stand-in of the host platform: the inner data of a class of a data dictionary.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DDataDictionaryClass extends DKeyed {
    public DDataDictionaryClass(Keyed owner) { super(owner); }
    private String nameSpace;
    public String getNameSpace() { return nameSpace; }
    public void setNameSpace(String nameSpace) { this.nameSpace = nameSpace; }
}
