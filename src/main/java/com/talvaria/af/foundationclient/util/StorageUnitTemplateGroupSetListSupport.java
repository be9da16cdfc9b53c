/*
 * Set-list support for StorageUnitTemplateGroup objects; the shared base supplies all filtering,
 * lookups, images and settings, using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.StorageUnitTemplateGroup;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageUnitTemplateGroupSetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageUnitTemplateGroupSetListSupport(StdExController controller)
	{
		super(StorageUnitTemplateGroup.class, controller);
	}
}
