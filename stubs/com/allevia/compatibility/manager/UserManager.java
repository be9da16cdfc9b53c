// Stand-in of the host platform: the manager of the users. There is no sign-in: the current user
// is the stored user named by the system property "stubs.user", else the first stored user.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.User;

public class UserManager extends ObjectManager<User> {
    public UserManager(ServerImpl server) { super(server, User.class); }

    public User getCurrentUser() {
        String name = System.getProperty("stubs.user");
        if (name != null) return getObject(name);
        return getObjects().isEmpty() ? null : getObjects().get(0);
    }
}
