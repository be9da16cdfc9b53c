// Stand-in of the host platform: a stored work center class.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DWorkCenterClass;

public class WorkCenterClass extends Categorical {

    public DWorkCenterClass getInnerData() { return new DWorkCenterClass(this); }
    private final java.util.Vector<WorkCenter> workCenters = new java.util.Vector<WorkCenter>();

    /** The work centers of this class. */
    public java.util.Vector<WorkCenter> getWorkCenters() { return workCenters; }
    public void addWorkCenter(WorkCenter member) throws AlleviaException {
        if (member == null) throw new AlleviaException("No such work center");
        if (!workCenters.contains(member)) {
            workCenters.add(member);
            changed("workCenters", null, member);
        }
    }
    public void removeWorkCenter(WorkCenter member) {
        if (workCenters.remove(member)) changed("workCenters", member, null);
    }
}
