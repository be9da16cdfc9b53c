// Stand-in of the host platform: the inner data of an application (the stand-in keeps no items or properties).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DApplication extends DKeyed {
    public DApplication(Keyed owner) { super(owner); }
    public DApplicationItem[] getDApplicationItems() { return null; }
    public DConfigurationProperty[] getDConfigurationProperties() { return null; }
}
