/*
 * Set-list support for FoundationStorageUnit objects; all filtering, lookups, images and settings
 * come from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageUnitSupportSetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageUnitSupportSetListSupport(StdExController controller)
	{
		super(FoundationStorageUnit.class, controller);
	}
}
