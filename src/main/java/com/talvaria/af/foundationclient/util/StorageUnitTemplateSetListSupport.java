/*
 * Set-list support for StorageUnitTemplate objects; all filtering, lookups, images and settings
 * come from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.StorageUnitTemplate;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageUnitTemplateSetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageUnitTemplateSetListSupport(StdExController controller)
	{
		super(StorageUnitTemplate.class, controller);
	}
}
