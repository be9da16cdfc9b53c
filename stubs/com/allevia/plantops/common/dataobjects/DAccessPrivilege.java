// Stand-in of the host platform: the inner data of a AccessPrivilege.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DAccessPrivilege extends DKeyed {
    public DAccessPrivilege(Keyed owner) { super(owner); }
}
