// Stand-in of the host platform: a stored state model configuration.
package com.allevia.compatibility.client;

public class FSMConfiguration extends Categorical {
    private short objectType;

    /** The object type (IObjectTypes code) whose state models the configuration names (FSMConfigurationItem). */
    public short getObjectType() { return objectType; }
    public void setObjectType(short type) { changed("objectType", objectType, objectType = type); }
    /** The stored items of this configuration. */
    public java.util.Vector<FSMConfigurationItem> getConfigurationItems() {
        java.util.Vector<FSMConfigurationItem> items = new java.util.Vector<FSMConfigurationItem>();
        for (FSMConfigurationItem i : getServerImpl().manager(FSMConfigurationItem.class).getObjects()) if (i.getConfiguration() == this) items.add(i);
        return items;
    }
}
