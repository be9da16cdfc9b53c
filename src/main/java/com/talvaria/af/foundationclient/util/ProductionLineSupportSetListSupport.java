/*
 * Set-list support for FoundationProductionLine objects; the shared base supplies all filtering,
 * lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.stdex.StdExController;

public class ProductionLineSupportSetListSupport extends HierarchyObjectSetListSupport 
{
	public ProductionLineSupportSetListSupport(StdExController controller)
	{
		super(FoundationProductionLine.class, controller);
	}
}
