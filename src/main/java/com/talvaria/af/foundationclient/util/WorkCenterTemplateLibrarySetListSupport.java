/*
 * Set-list support for WorkCenterTemplateLibrary objects; the shared base class supplies all
 * filtering, lookups, images and settings through this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.WorkCenterTemplateLibrary;
import com.talvaria.af.foundation.stdex.StdExController;

public class WorkCenterTemplateLibrarySetListSupport extends HierarchyObjectSetListSupport 
{
	public WorkCenterTemplateLibrarySetListSupport(StdExController controller)
	{
		super(WorkCenterTemplateLibrary.class, controller);
	}
}
