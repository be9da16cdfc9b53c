/*
 * Set-list support for CarrierTemplateLibrary objects; the shared base class supplies all
 * filtering, lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.CarrierTemplateLibrary;
import com.talvaria.af.foundation.stdex.StdExController;

public class CarrierTemplateLibrarySetListSupport extends HierarchyObjectSetListSupport 
{
	public CarrierTemplateLibrarySetListSupport(StdExController controller)
	{
		super(CarrierTemplateLibrary.class, controller);
	}
}
