/*
 * Set-list support for CarrierTemplateGroup objects; the shared base supplies all filtering,
 * lookups, images and settings, using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.CarrierTemplateGroup;
import com.talvaria.af.foundation.stdex.StdExController;

public class CarrierTemplateGroupSetListSupport extends HierarchyObjectSetListSupport 
{
	public CarrierTemplateGroupSetListSupport(StdExController controller)
	{
		super(CarrierTemplateGroup.class, controller);
	}
}
