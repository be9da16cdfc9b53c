// Stand-in of the host platform: the inner data of a configuration property.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DConfigurationProperty extends DKeyed {
    public DConfigurationProperty(Keyed owner) { super(owner); }
    private long ownerKey;
    public long getOwnerKey() { return ownerKey; }
    public void setOwnerKey(long key) { ownerKey = key; }
}
