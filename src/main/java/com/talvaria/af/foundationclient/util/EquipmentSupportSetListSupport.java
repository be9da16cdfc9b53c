/*
 * Set-list support for FoundationEquipment objects; all filtering, lookups, images and settings
 * come from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.stdex.StdExController;

public class EquipmentSupportSetListSupport extends HierarchyObjectSetListSupport 
{
	public EquipmentSupportSetListSupport(StdExController controller)
	{
		super(FoundationEquipment.class, controller);
	}
}
