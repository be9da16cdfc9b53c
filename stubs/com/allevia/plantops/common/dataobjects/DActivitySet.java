// Stand-in of the host platform: the inner data of an activity set.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ActivitySet;

public class DActivitySet extends DKeyed {
    public DActivitySet(Keyed owner) { super(owner); }
    public void setRevision(String revision) { ((ActivitySet) getData()).setRevision(revision); }
    /** The stand-in keeps one revision text. */
    public void setExtendedRevision(String revision) { setRevision(revision); }
}
