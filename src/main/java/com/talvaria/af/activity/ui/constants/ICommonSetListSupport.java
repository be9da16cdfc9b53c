package com.talvaria.af.activity.ui.constants;

public interface ICommonSetListSupport {
	/**
	 * Same value as AT_SETLIST below, so the parameter and the attribute share one name.
	 */
	public static final String SETLIST_PARAMETER = "CPG_SetList";
	
	/**
	 * AutheNTOKEN attribute name for all CPG set list strings.
	 */
	public static final String AT_SETLIST = "CPG_SetList";
}
