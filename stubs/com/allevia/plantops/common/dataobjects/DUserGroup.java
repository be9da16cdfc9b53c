// Stand-in of the host platform: the inner data of a UserGroup.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DUserGroup extends DKeyed {
    public DUserGroup(Keyed owner) { super(owner); }
}
