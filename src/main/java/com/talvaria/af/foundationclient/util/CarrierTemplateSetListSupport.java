/*
 * Set-list support for CarrierTemplate objects; all filtering, lookups, images and settings come
 * from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.CarrierTemplate;
import com.talvaria.af.foundation.stdex.StdExController;

public class CarrierTemplateSetListSupport extends HierarchyObjectSetListSupport 
{
	public CarrierTemplateSetListSupport(StdExController controller)
	{
		super(CarrierTemplate.class, controller);
	}
}
