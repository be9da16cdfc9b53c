// Stand-in of the host platform: a stored part class.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DPartClass;

public class PartClass extends Categorical {

    public DPartClass getInnerData() { return new DPartClass(this); }
    private final java.util.Vector<Part> parts = new java.util.Vector<Part>();

    /** The parts of this class. */
    public java.util.Vector<Part> getParts() { return parts; }
    public void addPart(Part member) throws AlleviaException {
        if (member == null) throw new AlleviaException("No such part");
        if (!parts.contains(member)) {
            parts.add(member);
            changed("parts", null, member);
        }
    }
    public void removePart(Part member) {
        if (parts.remove(member)) changed("parts", member, null);
    }
}
