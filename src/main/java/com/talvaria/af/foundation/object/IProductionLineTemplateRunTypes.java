package com.talvaria.af.foundation.object;

/**
 * Interface containing constants used for the production line's run types
 */
public interface IProductionLineTemplateRunTypes
{
    /**
     * Same text as IATRowDef.PROD_LINE_TEMPLATE_RUN_TYPE.
     */
    public final static String RUN_TYPE = "RUN_TYPE";
    /**
     * ProductionLineTemplate.getRunType returns -1 when no run type is stored, a value outside
     * both codes.
     */
    public static final short PACK = 0; 
    public static final short MAKE = 1;
    public static final String PACK_STR = "Pack";
    public static final String MAKE_STR = "Make";
}
