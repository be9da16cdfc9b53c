// Stand-in of the host platform: a stored carrier class.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DCarrierClass;

public class CarrierClass extends Categorical {

    public DCarrierClass getInnerData() { return new DCarrierClass(this); }
    private final java.util.Vector<Carrier> carriers = new java.util.Vector<Carrier>();

    /** The carriers of this class. */
    public java.util.Vector<Carrier> getCarriers() { return carriers; }
    public void addCarrier(Carrier member) throws AlleviaException {
        if (member == null) throw new AlleviaException("No such carrier");
        if (!carriers.contains(member)) {
            carriers.add(member);
            changed("carriers", null, member);
        }
    }
    public void removeCarrier(Carrier member) {
        if (carriers.remove(member)) changed("carriers", member, null);
    }
}
