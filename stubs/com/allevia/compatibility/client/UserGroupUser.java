// Stand-in of the host platform: the membership of a user in a user group, with the user's role
// in it (kept by the group).
package com.allevia.compatibility.client;

import java.io.Serializable;

public class UserGroupUser implements Serializable {
    private final User user;
    private final UserGroup userGroup;
    private String role;

    public UserGroupUser(User user, UserGroup userGroup) {
        this.user = user;
        this.userGroup = userGroup;
    }
    public User getUser() { return user; }
    public UserGroup getUserGroup() { return userGroup; }
    public String getUserName() { return user.getName(); }
    public String getGroupName() { return userGroup.getName(); }
    public String getRole() { return role; }
    public void setRole(String role) {
        this.role = role;
        user.forceChanged();
        userGroup.forceChanged();
    }
}
