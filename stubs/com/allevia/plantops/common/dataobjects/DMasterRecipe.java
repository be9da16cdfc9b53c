// Stand-in of the host platform: the inner data of a master recipe.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MasterRecipe;

public class DMasterRecipe extends DKeyed {
    public DMasterRecipe(Keyed owner) { super(owner); }
    public void setRevision(String revision) { ((MasterRecipe) getData()).setRevision(revision); }
    /** The stand-in keeps one revision text. */
    public void setExtendedRevision(String revision) { setRevision(revision); }
}
