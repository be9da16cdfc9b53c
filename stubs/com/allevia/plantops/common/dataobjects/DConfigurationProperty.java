// Stand-in of the host platform: the inner data of a ConfigurationProperty.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DConfigurationProperty extends DKeyed {
    public DConfigurationProperty(Keyed owner) { super(owner); }
}
