/*
 * Set-list support for FoundationWorkCenter objects; all filtering, lookups, images and settings
 * come from the shared base using this controller.
 */
package com.talvaria.af.foundationclient.util;

import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.stdex.StdExController;

public class WorkCenterSupportSetListSupport extends HierarchyObjectSetListSupport 
{
	public WorkCenterSupportSetListSupport(StdExController controller)
	{
		super(FoundationWorkCenter.class, controller);
	}
}
