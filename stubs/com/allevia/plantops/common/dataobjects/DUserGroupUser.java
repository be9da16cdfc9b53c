// Stand-in of the host platform: the inner data of a UserGroupUser.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DUserGroupUser extends DKeyed {
    public DUserGroupUser(Keyed owner) { super(owner); }
}
