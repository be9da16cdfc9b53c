// Stand-in of the host platform: the inner data of a route.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Route;

public class DRoute extends DKeyed {
    public DRoute(Keyed owner) { super(owner); }
    public void setRevision(String revision) { ((Route) getData()).setRevision(revision); }
    /** The stand-in keeps one revision text. */
    public void setExtendedRevision(String revision) { setRevision(revision); }
}
