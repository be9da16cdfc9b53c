package com.talvaria.af.parameter;

import com.allevia.compatibility.client.AbstractBoundObject;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.IDataTypes;
import com.allevia.plantops.common.utility.DataConverter;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;

/**
 * ProcessParameterDefault wraps the AlleVia infrastructure around creating an
 * individual ProcessParameterDefault. This class simply exposes the interface and
 * hides the AlleVia calls underneath. Ownership of the ProcessParameters is
 * maintained by the ProcessParameterDefaultSet. This class should only ever be created
 * through the ProcessParameterDefaultSet.
 */

public class ProcessParameterDefault extends AbstractBoundObject implements IProcessParameterDefault
{
  private ProcessParameterDefaultSet parent = null;
  private DependentATRow depATRow = null;

  ProcessParameterDefault(ProcessParameterDefaultSet parent, LDTagDefinition tagDef, DependentATRow depATRow)
  {
    this.parent = parent;
    this.depATRow = depATRow;

    // The type must be set before setScale, which reads it. Setting a new type also clears
    // DefaultValue.
    setTagName (tagDef.getName());
    setTagType (tagDef.getDataType());
    setScale (false);

    // register the row as a managed object of this one.
    addManagedObject(this.depATRow);
  }


  /**
   * This is used for a row that already holds values, so none are written here.
   */
  ProcessParameterDefault(ProcessParameterDefaultSet parent, DependentATRow depATRow)
  {
    this.parent = parent;
    this.depATRow = depATRow;

    // register the row as a managed object of this one.
    addManagedObject(this.depATRow);
  }

  public void setTagName (String tagName)
  {
    depATRow.setValue("TagName", tagName);
  }


  public void setTagType (short datatype)
  {
    // The default is cleared only when the type actually changes. Setting the same type keeps it.
    if (getTagType() != datatype)
    {

      depATRow.setValue("TagType", datatype);

      // clear value if datatype changed.
      depATRow.setValue("DefaultValue", null);
    }
  }


  public void setDefaultValue(Object value)
  {
    // The value is stored as text and parsed back by getDefaultValue according to TagType.
    String dbValue = (value == null ? null : value.toString());
    depATRow.setValue("DefaultValue", dbValue);
  }


  public void setScale(Boolean isScalable)
  {
    // If the type is set after the scale, the flag is not cleared for type 4.
    if (4 != getTagType())
    {
      depATRow.setValue("Scale", isScalable);
    }
    else
    {
      // data type 4 keeps no scale flag.
      depATRow.setValue("Scale", null);
    }
  }


  public String getTagName()
  {
    return (String)depATRow.getValue("TagName");
  }


  public short getTagType()
  {
    short type;
    Number number = (Number) depATRow.getValue("TagType");

    if (number != null)
    {
      type = number.shortValue();
    }
    else
    {
      type = (short) -1;
    }

    return type;
  }


 /**
  * Give a friendly string name for the datatype number.
  */
  public String getTagTypeName()
  {
    return toString(getTagType());
  }


  /**
   * To convert the default value (in string) to proper data value.
   */
  public static Object validateDefaultValue(String defaultValue, int dataType) throws AlleviaException
  {
    // Unlike getDefaultValue, conversion errors propagate to the caller. Null or empty text gives
    // null, or FALSE for type 9. Types 1 and 3 are converted here. Any other type returns the
    // string unchanged.
    Object object = defaultValue;

    switch (dataType)
    {
      case 1:

        Integer intValue = null;

        if (defaultValue!=null)
        {
          if (defaultValue.length()>0)
          {
            intValue = DataConverter.toInt(defaultValue);
          } // end if
        } // end if

        object = intValue;
      break;


      case 2:

        Long longValue = null;

        if (defaultValue!=null)
        {
          if (defaultValue.length()>0)
          {
            longValue = DataConverter.toLong(defaultValue);
          } // end if
        } // end if

        object = longValue;
      break;


      case 3:

        Float floatValue = null;

        if (defaultValue!=null)
        {
          if (defaultValue.length()>0)
          {
            floatValue = DataConverter.toFloat(defaultValue);
          } // end if
        } // end if

        object = floatValue;
      break;


      case 5:

        BigDecimal bigDecimal = null;

        if (defaultValue!=null)
        {
          if (defaultValue.length()>0)
          {
            bigDecimal = DataConverter.toDecimal(defaultValue);
          } // end if
        } // end if

        object = bigDecimal;
      break;


      case 9:

        Boolean booleanValue = Boolean.FALSE;

        if (defaultValue!=null)
        {
          if (defaultValue.length()>0)
          {
            booleanValue = DataConverter.toBoolean(defaultValue);
          } // end if
        } // end if

        object = booleanValue;
      break;


      default:
      break;
    } // end switch

    return object;
  }


  public Object getDefaultValue()
  {
    String value = (String)depATRow.getValue("DefaultValue");
    Object object = value;

    // Only types 2, 5 and 9 are converted. Types 1 and 3 come back as the stored string.
    switch (getTagType())
    {
      case 2:

        Long longValue = null;

        // conversion errors are logged, not thrown.
        try
        {
          if (value!=null)
          {
            if (value.length()>0)
            {
              longValue = DataConverter.toLong(value);
            } // end if
          } // end if
        }

        catch(java.lang.ClassCastException cce)
        {
          // Conversion errors are only logged, and the value falls back to null (or FALSE for type
          // 9).
          EventLog.logException(cce,this,"getValue(" + value + ")");
        } // end try/catch


        catch(java.lang.NumberFormatException nfe)
        {
          EventLog.logException(nfe,this,"getValue(" + value + ")");
        } // end try/catch


        catch(java.lang.Throwable t)
        {
          EventLog.logException(t,this,"getValue(" + value + ")");
        } // end try/catch

        object = longValue;
      break;


      case 5:

        BigDecimal bigDecimal = null;

        // conversion errors are logged, not thrown.
        try
        {
          if (value!=null)
          {
            if (value.length()>0)
            {
              bigDecimal = DataConverter.toDecimal(value);
            } // end if
          } // end if
        }

        catch(java.lang.ClassCastException cce)
        {
          EventLog.logException(cce,this,"getValue(" + value + ")");
        } // end try/catch


        catch(java.lang.NumberFormatException nfe)
        {
          EventLog.logException(nfe,this,"getValue(" + value + ")");
        } // end try/catch


        catch(java.lang.Throwable t)
        {
          EventLog.logException(t,this,"getValue(" + value + ")");
        } // end try/catch

        object = bigDecimal;
      break;


      case 9:

        Boolean booleanValue = Boolean.FALSE;

        // conversion errors are logged, not thrown.
        try
        {
          if (value!=null)
          {
            if (value.length()>0)
            {
              booleanValue = DataConverter.toBoolean(value);
            } // end if
          } // end if
        }

        catch(java.lang.ClassCastException cce)
        {
          EventLog.logException(cce,this,"getValue(" + value + ")");
        } // end try/catch


        catch(java.lang.NumberFormatException nfe)
        {
          EventLog.logException(nfe,this,"getValue(" + value + ")");
        } // end try/catch


        catch(java.lang.Throwable t)
        {
          EventLog.logException(t,this,"getValue(" + value + ")");
        } // end try/catch

        object = booleanValue;
      break;


      default:
      break;
    } // end switch

    return object;
  }


  public Boolean getScale()
  {
    return (Boolean) depATRow.getValue("Scale");
  }


  private ProcessParameterDefaultSet getParent()
  {
    return parent;
  }


  public void propertyChange(PropertyChangeEvent event)
  {
    // The superclass handles the event before the parent set is told.
    super.propertyChange(event);
    getParent().propertyChange(event);
  }


  private String toString(short datatype)
  {
    // The first five characters of the stripped constant name are dropped and the rest is
    // lowercased. A stripped name shorter than five characters throws
    // StringIndexOutOfBoundsException.
    return (Utility.stripClassName(Utility.getEnum(IDataTypes.class,datatype))).substring(5).toLowerCase();
  }
}
