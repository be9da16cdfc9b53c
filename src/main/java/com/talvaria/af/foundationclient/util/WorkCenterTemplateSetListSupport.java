/*
 * Set-list support for WorkCenterTemplate objects; all filtering, lookups, images and settings
 * come from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.foundation.stdex.StdExController;

public class WorkCenterTemplateSetListSupport extends HierarchyObjectSetListSupport 
{
	public WorkCenterTemplateSetListSupport(StdExController controller)
	{
		super(WorkCenterTemplate.class, controller);
	}
}
