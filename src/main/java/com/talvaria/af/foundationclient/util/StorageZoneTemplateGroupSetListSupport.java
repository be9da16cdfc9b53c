/*
 * Set-list support for StorageZoneTemplateGroup objects; the shared base supplies all filtering,
 * lookups, images and settings, using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.StorageZoneTemplateGroup;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageZoneTemplateGroupSetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageZoneTemplateGroupSetListSupport(StdExController controller)
	{
		super(StorageZoneTemplateGroup.class, controller);
	}
}
