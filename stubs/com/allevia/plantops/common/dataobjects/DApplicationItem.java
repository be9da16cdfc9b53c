// Stand-in of the host platform: the inner data of an item of an application.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DApplicationItem extends DKeyed {
    public DApplicationItem(Keyed owner) { super(owner); }
    private long ownerKey;
    public long getOwnerKey() { return ownerKey; }
    public void setOwnerKey(long key) { ownerKey = key; }
    public DApplicationItem[] getDApplicationItems() { return null; }
    public DConfigurationProperty[] getDConfigurationProperties() { return null; }
}
