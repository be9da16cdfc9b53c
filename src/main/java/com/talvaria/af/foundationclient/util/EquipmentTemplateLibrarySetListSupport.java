/*
 * Set-list support for EquipmentTemplateLibrary objects; the shared base class supplies all
 * filtering, lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.EquipmentTemplateLibrary;
import com.talvaria.af.foundation.stdex.StdExController;

public class EquipmentTemplateLibrarySetListSupport extends HierarchyObjectSetListSupport 
{
	public EquipmentTemplateLibrarySetListSupport(StdExController controller)
	{
		super(EquipmentTemplateLibrary.class, controller);
	}
}
