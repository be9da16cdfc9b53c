// Stand-in of the host platform: a stored access privilege naming the user groups that may
// perform (and verify) what it guards.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DAccessPrivilege;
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

    private com.allevia.compatibility.ui.Time effectivityStart, effectivityEnd;
    private PerformerESigDefinition performedBySignature;
    private VerifierESigDefinition verifiedBySignature;
    private boolean systemDefined;

    public void removePerformerGroup(UserGroup g) { if (performerGroups.remove(g)) forceChanged(); }
    public void removeVerifierGroup(UserGroup g) { if (verifierGroups.remove(g)) forceChanged(); }
    public com.allevia.compatibility.ui.Time getEffectivityStart() { return effectivityStart; }
    public void setEffectivityStart(com.allevia.compatibility.ui.Time t) { changed("effectivityStart", effectivityStart, effectivityStart = t); }
    public com.allevia.compatibility.ui.Time getEffectivityEnd() { return effectivityEnd; }
    public void setEffectivityEnd(com.allevia.compatibility.ui.Time t) { changed("effectivityEnd", effectivityEnd, effectivityEnd = t); }
    public boolean isNotSystemDefined() { return !systemDefined; }
    public void setSystemDefined(boolean systemDefined) { this.systemDefined = systemDefined; }
    public PerformerESigDefinition getPerformedBySignature() { return performedBySignature; }
    public void setPerformedBySignature(PerformerESigDefinition d) { changed("performedBySignature", performedBySignature, performedBySignature = d); }
    /** Verifier groups sign by a verifier definition: there is always one while the privilege has verifier groups. */
    public VerifierESigDefinition getVerifiedBySignature() {
        if (verifiedBySignature == null && !verifierGroups.isEmpty()) verifiedBySignature = new VerifierESigDefinition(getServer());
        return verifiedBySignature;
    }
    public void setVerifiedBySignature(VerifierESigDefinition d) { changed("verifiedBySignature", verifiedBySignature, verifiedBySignature = d); }
    /** Saves the privilege; definitions marked deleted (modification flag 3) are dropped. */
    public Response save(com.allevia.compatibility.ui.Time time, String comment, AccessPrivilege privilege) {
        if (performedBySignature != null && performedBySignature.getModificationFlag() == 3) performedBySignature = null;
        if (verifiedBySignature != null && verifiedBySignature.getModificationFlag() == 3) verifiedBySignature = null;
        return super.save(time, comment, privilege);
    }

    public DAccessPrivilege getInnerData() { return new DAccessPrivilege(this); }
}
