// Stand-in of the host platform: the inner data of a user group: its members.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.UserGroup;
import java.util.Vector;

public class DUserGroup extends DKeyed {
    public DUserGroup(Keyed owner) { super(owner); }
    public DUserGroupUser[] getUserGroupUsers() {
        Vector<User> users = ((UserGroup) getData()).getUsers();
        DUserGroupUser[] data = new DUserGroupUser[users.size()];
        for (int i = 0; i < data.length; i++) data[i] = new DUserGroupUser(users.get(i));
        return data;
    }
}
