// Stand-in of the host platform: the inner data of a MasterRecipe.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DMasterRecipe extends DKeyed {
    public DMasterRecipe(Keyed owner) { super(owner); }
}
