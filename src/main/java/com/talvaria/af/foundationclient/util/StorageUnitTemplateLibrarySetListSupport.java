/*
 * Set-list support for StorageUnitTemplateLibrary objects; the shared base class supplies all
 * filtering, lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.StorageUnitTemplateLibrary;
import com.talvaria.af.foundation.stdex.StdExController;

public class StorageUnitTemplateLibrarySetListSupport extends HierarchyObjectSetListSupport 
{
	public StorageUnitTemplateLibrarySetListSupport(StdExController controller)
	{
		super(StorageUnitTemplateLibrary.class, controller);
	}
}
