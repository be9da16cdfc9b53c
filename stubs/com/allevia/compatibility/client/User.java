// Stand-in of the host platform: a stored user: names, password policy, expirations, shift, start
// form and the user groups it belongs to (with a role in each). The memberships (UserGroupUser)
// are kept by the groups; saving the user saves them with it.
package com.allevia.compatibility.client;

import com.allevia.compatibility.ui.Time;

import java.util.Vector;

public class User extends Categorical {
    private String note, email, firstName, lastName, password, status = "Normal";
    private boolean passwordModifiable = true;
    private int passwordDuration;
    private Time passwordExpiration, userExpiration;
    private Shift shift;
    private DeAnzaForm form;

    /** The user's right on the objects of a class: the stand-in has no class rights, every user may write ('W'). */
    public char getUserSecurity(Class<?> objectClass) { return 'W'; }
    /** The stand-in signs users in itself (no outside directory), so their password and policy are kept here. */
    public boolean isAlleviaSecurity() { return true; }
    public boolean canSetPassword() { return true; }

    public String getNote() { return note; }
    public void setNote(String note) { changed("note", this.note, this.note = note); }
    public String getEmail() { return email; }
    public void setEmail(String email) { changed("email", this.email, this.email = email); }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { changed("firstName", this.firstName, this.firstName = firstName); }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { changed("lastName", this.lastName, this.lastName = lastName); }
    public String getPassword() { return password; }
    public void setPassword(String password) { changed("password", this.password, this.password = password); }
    public String getStatus() { return status; }
    public void setStatus(String status) { changed("status", this.status, this.status = status); }
    public boolean isPasswordModifiable() { return passwordModifiable; }
    public void setPasswordModifiable(Boolean modifiable) {
        changed("passwordModifiable", passwordModifiable, passwordModifiable = modifiable != null && modifiable);
    }
    public int getPasswordDuration() { return passwordDuration; }
    public void setPasswordDuration(int days) { changed("passwordDuration", passwordDuration, passwordDuration = days); }
    public Time getPasswordExpiration() { return passwordExpiration; }
    public void setPasswordExpiration(Time time) { changed("passwordExpiration", passwordExpiration, passwordExpiration = time); }
    public Time getUserExpiration() { return userExpiration; }
    public void setUserExpiration(Time time) { changed("userExpiration", userExpiration, userExpiration = time); }
    public Shift getShift() { return shift; }
    public void setShift(Shift shift) { changed("shift", this.shift, this.shift = shift); }
    public DeAnzaForm getForm() { return form; }
    public void setForm(DeAnzaForm form) { changed("form", this.form, this.form = form); }

    /** The user's memberships in the stored user groups. */
    public Vector<UserGroupUser> getUserGroupUsers() {
        Vector<UserGroupUser> memberships = new Vector<UserGroupUser>();
        for (UserGroup g : getServerImpl().manager(UserGroup.class).getObjects()) {
            for (UserGroupUser m : g.getUserGroupUsers()) if (m.getUser() == this) memberships.add(m);
        }
        return memberships;
    }
    public Vector<UserGroup> getUserGroups() {
        Vector<UserGroup> groups = new Vector<UserGroup>();
        for (UserGroupUser m : getUserGroupUsers()) groups.add(m.getUserGroup());
        return groups;
    }
    public Response save(com.allevia.compatibility.ui.Time time, String comment, AccessPrivilege privilege) {
        Response r = super.save(time, comment, privilege);
        if (r.isOk()) for (UserGroup g : getUserGroups()) getServerImpl().store().save(g);
        return r;
    }
    /** Makes the user a member of the group (on both sides). */
    public void addUserGroup(UserGroup group) { group.addUser(this); forceChanged(); }
    public void removeUserGroup(UserGroup group) { group.removeUser(this); }
}
