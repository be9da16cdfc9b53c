package com.talvaria.af.activity.ui.constants;

/**
 * 
 * This interface defines the User Defined Attributes for a Carrier.
 */
public interface ISublotContainerUDAs
{
	// User Defined Attributes
	public final static String SUBLOT_CONTAINER_UDA_STORAGE_TRACKING_TYPE		= "FS_CARRIER_STORAGE_TYPE";
	/**
	 * The attribute names and storage type codes here equal those in ICarrierUDAs, even though the
	 * value strings say carrier. Keep the two in step when changing either.
	 */
	public final static String SUBLOT_CONTAINER_UDA_MATERIAL						= "FS_CARRIER_MATERIAL";
	public final static String SUBLOT_CONTAINER_UDA_LOCATION_AREA					= "FS_CARRIER_AREA";
	public final static String SUBLOT_CONTAINER_UDA_LOCATION_PROD_LINE			= "FS_CARRIER_PROD_LINE";		
	public final static String SUBLOT_CONTAINER_UDA_LOCATION_WORK_CENTER			= "FS_CARRIER_WORK_CENTER";

	// FoundationServer 20 user defined attributes
	public final static String SUBLOT_CONTAINER_UDA_SAFETY_STOCK_LEVEL				= "FS_CARRIER_STOCK_LEVEL";
	
	// Storage Tracking Type Values
	public final static long STORAGE_TYPE_BATCH										= 0L;
	public final static long STORAGE_TYPE_SUBLOT									= 1L;
	public final static long STORAGE_TYPE_MATERIAL									= 2L;
}
