// Stand-in of the host platform: the inner data of a part.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Part;

public class DPart extends DKeyed {
    public DPart(Keyed owner) { super(owner); }
    public void setRevision(String revision) { ((Part) getData()).setRevision(revision); }
    /** The stand-in keeps one revision text. */
    public void setExtendedRevision(String revision) { setRevision(revision); }
    public void setPartNumber(String number) { setName(number); }
    public void setPartRevision(String revision) { setRevision(revision); }
}
