/*
 * Set-list support for ProductionLineTemplateGroup objects; the shared base class supplies all
 * filtering, lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.ProductionLineTemplateGroup;
import com.talvaria.af.foundation.stdex.StdExController;

public class ProductionLineTemplateGroupSetListSupport extends HierarchyObjectSetListSupport 
{
	public ProductionLineTemplateGroupSetListSupport(StdExController controller)
	{
		super(ProductionLineTemplateGroup.class, controller);
	}
}
