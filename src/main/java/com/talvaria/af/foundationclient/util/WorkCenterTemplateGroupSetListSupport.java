/*
 * Set-list support for WorkCenterTemplateGroup objects; the shared base supplies all filtering,
 * lookups, images and settings, using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.WorkCenterTemplateGroup;
import com.talvaria.af.foundation.stdex.StdExController;

public class WorkCenterTemplateGroupSetListSupport extends HierarchyObjectSetListSupport 
{
	public WorkCenterTemplateGroupSetListSupport(StdExController controller)
	{
		super(WorkCenterTemplateGroup.class, controller);
	}
}
