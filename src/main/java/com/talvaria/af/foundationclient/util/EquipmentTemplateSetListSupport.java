/*
 * Set-list support for EquipmentTemplate objects; all filtering, lookups, images and settings come
 * from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.stdex.StdExController;

public class EquipmentTemplateSetListSupport extends HierarchyObjectSetListSupport 
{
	public EquipmentTemplateSetListSupport(StdExController controller)
	{
		super(EquipmentTemplate.class, controller);
	}
}
