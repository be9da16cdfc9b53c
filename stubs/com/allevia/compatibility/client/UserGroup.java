// Stand-in of the host platform: a stored user group: its members (with their roles, see
// UserGroupUser, which the group keeps), e-mail address and shift. A default user group keeps its name.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DUserGroup;

import java.util.Vector;

public class UserGroup extends Categorical {
    private final Vector<UserGroupUser> userGroupUsers = new Vector<UserGroupUser>();
    private String emailAddress;
    private Shift shift;
    private boolean defaultUserGroup;

    public Vector<UserGroupUser> getUserGroupUsers() { return userGroupUsers; }
    public Vector<User> getUsers() {
        Vector<User> users = new Vector<User>();
        for (UserGroupUser m : userGroupUsers) users.add(m.getUser());
        return users;
    }
    /** Makes the user a member. */
    public void addUser(User user) {
        if (getUsers().contains(user)) return;
        UserGroupUser m = new UserGroupUser(user, this);
        userGroupUsers.add(m);
        forceChanged();
    }
    public void removeUser(User user) {
        for (UserGroupUser m : new Vector<UserGroupUser>(userGroupUsers)) {
            if (m.getUser() == user) {
                userGroupUsers.remove(m);
                forceChanged();
                user.forceChanged();
            }
        }
    }
    public String getEmailAddress() { return emailAddress; }
    public void setEmailAddress(String address) { changed("emailAddress", emailAddress, emailAddress = address); }
    public Shift getShift() { return shift; }
    public void setShift(Shift shift) { changed("shift", this.shift, this.shift = shift); }
    public boolean isNotDefaultUserGroup() { return !defaultUserGroup; }
    public void setDefaultUserGroup(boolean isDefault) { defaultUserGroup = isDefault; }
    public DUserGroup getInnerData() { return new DUserGroup(this); }
}
