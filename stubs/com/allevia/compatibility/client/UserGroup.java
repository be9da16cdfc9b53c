// Stand-in of the host platform: a stored user group.
package com.allevia.compatibility.client;

import java.util.Vector;

public class UserGroup extends Categorical {
    private final Vector<User> users = new Vector<User>();

    public Vector<User> getUsers() { return users; }
    public void addUser(User user) { if (!users.contains(user)) { users.add(user); forceChanged(); } }
}
