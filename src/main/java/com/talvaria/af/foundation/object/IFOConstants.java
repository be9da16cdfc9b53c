/*
 * Holds six map-entry keys, one for each object kind that IATRowDef gives a Support definition
 * (carrier, equipment, production line, work center, storage unit, storage zone), each value equal
 * to its constant name.
 */
package com.talvaria.af.foundation.object;

/**
 * Defines Foundation Object map entries for PFC Phase structure.
 */
public interface IFOConstants 
{
    public static final String FS_CARRIER_SUPPORT = "FS_CARRIER_SUPPORT";
    public static final String FS_EQUIPMENT_SUPPORT = "FS_EQUIPMENT_SUPPORT";
    public static final String FS_PRODUCTION_LINE_SUPPORT = "FS_PRODUCTION_LINE_SUPPORT";
    public static final String FS_WORK_CENTER_SUPPORT = "FS_WORK_CENTER_SUPPORT";
    public static final String FS_STORAGE_UNIT_SUPPORT = "FS_STORAGE_UNIT_SUPPORT";
    public static final String FS_STORAGE_ZONE_SUPPORT = "FS_STORAGE_ZONE_SUPPORT";
}
