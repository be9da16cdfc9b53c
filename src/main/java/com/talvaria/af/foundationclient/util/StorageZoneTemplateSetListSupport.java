/*
 * Set-list support for StorageZoneTemplate objects; all filtering, lookups, images and settings
 * come from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.StorageZoneTemplate;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageZoneTemplateSetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageZoneTemplateSetListSupport(StdExController controller)
	{
		super(StorageZoneTemplate.class, controller);
	}
}
