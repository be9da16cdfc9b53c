/*
 * Attribute names for step resources, duration and order, a quantity with upper and lower bounds,
 * material and quantity tag definitions, carrier material and part expiration subroutine.
 */
package com.talvaria.af.app.constants;

public interface IUDAConstants
{
   public static final String STEP_PROCEDURE_RESOURCES = "CPG_PROCEDURE";
   public static final String STEP_UNIT_PROCEDURE_RESOURCES = "CPG_UNIT_PROCEDURE";
   public static final String STEP_OPERATION_RESOURCES = "CPG_OPERATION";
   public static final String STEP_GTASK_DURATION = "CPG_GTASK_DURATION";
   public static final String STEP_GTASK_ORDER = "CPG_GTASK_ORDER";
   
   public static final String MFC_QUANTITY = "Quantity";
   public static final String MFC_UPPER_BOUNDARY_QUANTITY = "UpperBoundaryQuantity";
   public static final String MFC_LOWER_BOUNDARY_QUANTITY = "LowerBoundaryQuantity";
   public static final String MFC_MATERIAL_TAGDEFINITION = "MaterialTagDefinition";
   public static final String MFC_QUANTITY_TAGDEFINITION = "QuantityTagDefinition";
   /**
    * The carrier material value uses an "FS_" prefix and the step and expiration values use
    * "CPG_", while the quantity and tag names have none.
    */
   public static final String CARRIER_UDA_MATERIAL = "FS_CARRIER_MATERIAL";
   public static final String PART_EXPIRATION_SUBROUTINE = "CPG_EXPIRATION_SUBROUTINE";
}
