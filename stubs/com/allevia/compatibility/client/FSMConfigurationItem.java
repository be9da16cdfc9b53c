// Stand-in of the host platform: a stored item of a state model configuration: the state model an
// object type uses under a relationship name.
package com.allevia.compatibility.client;

public class FSMConfigurationItem extends Keyed {
    private FSMConfiguration configuration;
    private FlexibleStateModel flexibleStateModel;
    private String fsmRelationshipName;

    public FSMConfiguration getConfiguration() { return configuration; }
    public void setConfiguration(FSMConfiguration c) { changed("configuration", configuration, configuration = c); }
    public FlexibleStateModel getFlexibleStateModel() { return flexibleStateModel; }
    public void setFlexibleStateModel(FlexibleStateModel m) { changed("flexibleStateModel", flexibleStateModel, flexibleStateModel = m); }
    public String getFsmRelationshipName() { return fsmRelationshipName; }
    public void setFsmRelationshipName(String name) { changed("fsmRelationshipName", fsmRelationshipName, fsmRelationshipName = name); }
    /** The host's other name of getFsmRelationshipName. */
    public String getFSMRelationshipName() { return fsmRelationshipName; }
    private short fsmRelationshipType;
    /** The kind of relationship (1: the object's main state model). */
    public short getFSMRelationshipType() { return fsmRelationshipType; }
    public void setFSMRelationshipType(short type) { changed("fsmRelationshipType", fsmRelationshipType, fsmRelationshipType = type); }
}
