// Stand-in of the host platform: a stored access privilege naming the user groups that may
// perform (and verify) what it guards.
package com.allevia.compatibility.client;

import java.util.Vector;

public class AccessPrivilege extends Categorical {
    private final Vector<UserGroup> performerGroups = new Vector<UserGroup>();
    private final Vector<UserGroup> verifierGroups = new Vector<UserGroup>();

    public Vector<UserGroup> getPerformerGroups() { return performerGroups; }
    public Vector<UserGroup> getVerifierGroups() { return verifierGroups; }
    public void addPerformerGroup(UserGroup g) { if (!performerGroups.contains(g)) { performerGroups.add(g); forceChanged(); } }
    public void addVerifierGroup(UserGroup g) { if (!verifierGroups.contains(g)) { verifierGroups.add(g); forceChanged(); } }
    /** May the user perform what this privilege guards? Anyone may when no performer group is set. */
    public boolean isPerformer(User user) {
        if (performerGroups.isEmpty()) return true;
        for (UserGroup g : performerGroups) if (g.getUsers().contains(user)) return true;
        return false;
    }
}
