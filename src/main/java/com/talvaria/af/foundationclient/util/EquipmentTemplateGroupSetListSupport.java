/*
 * Set-list support for EquipmentTemplateGroup objects; the shared base supplies all filtering,
 * lookups, images and settings, using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.EquipmentTemplateGroup;
import com.talvaria.af.foundation.stdex.StdExController;

public class EquipmentTemplateGroupSetListSupport extends HierarchyObjectSetListSupport 
{
	public EquipmentTemplateGroupSetListSupport(StdExController controller)
	{
		super(EquipmentTemplateGroup.class, controller);
	}
}
