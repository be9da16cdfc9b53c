/*
 * Set-list support for ProductionLineTemplate objects; the shared base supplies all filtering,
 * lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundation.stdex.StdExController;

public class ProductionLineTemplateSetListSupport extends HierarchyObjectSetListSupport 
{
	public ProductionLineTemplateSetListSupport(StdExController controller)
	{
		super(ProductionLineTemplate.class, controller);
	}
}
