/*
 * Set-list support for StorageZoneTemplateLibrary objects; the shared base class supplies all
 * filtering, lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.StorageZoneTemplateLibrary;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageZoneTemplateLibrarySetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageZoneTemplateLibrarySetListSupport(StdExController controller)
	{
		super(StorageZoneTemplateLibrary.class, controller);
	}
}
