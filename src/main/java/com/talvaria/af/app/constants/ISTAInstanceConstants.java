/*
 * Attribute keys for process step instances. The first four values are upper case and the last
 * four camel case, unlike the field names. Look a key up by its value rather than deriving it.
 */
package com.talvaria.af.app.constants;

public interface ISTAInstanceConstants
{
	public static final String	CPG_ProcessStep_EQUIPMENT			 = "EQUIPMENT";
	public static final String	CPG_ProcessStep_PRODUCTION_LINE		 = "PRODUCTION_LINE";
	public static final String	CPG_ProcessStep_WORK_CENTER			 = "WORK_CENTER";
	public static final String	CPG_ProcessStep_TRANSITION_COMMENT   = "TRANSITION_COMMENT";
	public static final String	CPG_ProcessStep_PROCESS_ORDER_NAME   = "processOrderName";
	public static final String  CPG_ProcessStep_PROCESS_ORDER_ITEM_NAME = "processOrderItemName";
    public static final String	CPG_ProcessStep_MATERIAL_ID = "materialID";
    public static final String	CPG_ProcessStep_SEQUENCE_NUMBER = "sequenceNumber";
}
