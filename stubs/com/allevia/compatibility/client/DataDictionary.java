// Stand-in of the host platform: a stored data dictionary.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DDataDictionary;

public class DataDictionary extends Categorical {

    public DDataDictionary getInnerData() { return new DDataDictionary(this); }
}
