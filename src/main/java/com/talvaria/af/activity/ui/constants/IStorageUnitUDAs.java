/*
 * Gives a storage unit the same carrier attribute names and storage type codes as ICarrierUDAs,
 * but without the area, production line and stock level keys.
 */
package com.talvaria.af.activity.ui.constants;

public interface IStorageUnitUDAs {
	
	// User Defined Attributes
	public final static String SU_UDA_STORAGE_TRACKING_TYPE		= "FS_CARRIER_STORAGE_TYPE";
	public final static String SU_UDA_MATERIAL						= "FS_CARRIER_MATERIAL";
	public final static String SU_UDA_LOCATION_WORK_CENTER		= "FS_CARRIER_WORK_CENTER";

	public final static long STORAGE_TYPE_BATCH					= 0L;
	public final static long STORAGE_TYPE_SUBLOT					= 1L;
	public final static long STORAGE_TYPE_MATERIAL				= 2L;
}
