// Stand-in of the host platform: a stored route.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DRoute;

public class Route extends Categorical {
    private String revision = "1";

    public String getRevision() { return revision; }
    public void setRevision(String revision) { changed("revision", this.revision, this.revision = revision); }
    public String getRouteName() { return getName(); }

    /** The steps, and those removed since the last save (the host's field name: read by reflection). */
    private DependentListSupport stepSupport = new DependentListSupport();
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public java.util.Vector getSteps() { return new java.util.Vector(stepSupport.list); }
    public void addStep(Step step) { stepSupport.list.add(step); step.parent = this; changed("steps", null, step); }
    public void removeStep(Step step) {
        if (stepSupport.list.remove(step)) {
            stepSupport.removed.add(step);
            changed("steps", step, null);
        }
    }
    public Response save(com.allevia.compatibility.ui.Time time, String comment, AccessPrivilege privilege) {
        Response r = super.save(time, comment, privilege);
        if (r.isOk()) stepSupport.removed.clear();
        return r;
    }

    public DRoute getInnerData() { return new DRoute(this); }
}
