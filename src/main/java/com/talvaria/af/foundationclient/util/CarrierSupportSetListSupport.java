/*
 * Set-list support for FoundationCarrier objects; all filtering, lookups, images and settings come
 * from the shared base class.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.stdex.StdExController;

public class CarrierSupportSetListSupport extends HierarchyObjectSetListSupport 
{
	public CarrierSupportSetListSupport(StdExController controller)
	{
		super(FoundationCarrier.class, controller);
	}
}
