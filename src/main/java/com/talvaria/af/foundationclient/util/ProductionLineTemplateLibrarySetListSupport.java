/*
 * Set-list support for ProductionLineTemplateLibrary objects; the shared base class supplies all
 * filtering, lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.ProductionLineTemplateLibrary;
import com.talvaria.af.foundation.stdex.StdExController;

public class ProductionLineTemplateLibrarySetListSupport extends HierarchyObjectSetListSupport 
{
	public ProductionLineTemplateLibrarySetListSupport(StdExController controller)
	{
		super(ProductionLineTemplateLibrary.class, controller);
	}
}
