// Stand-in of the host platform: a stored unit of measure.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DUnitOfMeasure;

public class UnitOfMeasure extends Categorical implements com.allevia.plantops.common.measuredvalue.IUnitOfMeasure {
    private UoMConversion uoMConversion;

    public UoMConversion getUoMConversion() { return uoMConversion; }
    public void setUoMConversion(UoMConversion conversion) throws AlleviaException { changed("uoMConversion", uoMConversion, uoMConversion = conversion); }
    public DUnitOfMeasure getInnerData() { return new DUnitOfMeasure(this); }
    private String fullName, system, type;
    private boolean systemDefined;

    /** A unit of measure is named by its symbol. */
    public String getSymbol() { return getName(); }
    public void setSymbol(String symbol) { setName(symbol); }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { changed("fullName", this.fullName, this.fullName = fullName); }
    public String getSystem() { return system; }
    public void setSystem(String system) { changed("system", this.system, this.system = system); }
    /** One of the IUnitOfMeasureTypes texts. */
    public String getType() { return type; }
    public void setType(String type) { changed("type", this.type, this.type = type); }
    /** A unit the platform defines itself: it can't be changed. */
    public boolean isSystemDefined() { return systemDefined; }
    public void setSystemDefined(boolean systemDefined) { this.systemDefined = systemDefined; }
}
