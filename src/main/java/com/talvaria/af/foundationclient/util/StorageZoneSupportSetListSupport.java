/*
 * Set-list support for FoundationStorageZone objects; all filtering, lookups, images and settings
 * come from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageZoneSupportSetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageZoneSupportSetListSupport(StdExController controller)
	{
		super(FoundationStorageZone.class, controller);
	}
}
