package com.talvaria.af.parameter;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.IBoundObject;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Step;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.constants.IDataTypes;
import com.allevia.plantops.common.utility.DataConverter;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * ProcessParameter wraps the AlleVia infrastructure around creating an
 * individual ProcessParameter. This class simply exposes the interface and
 * hides the AlleVia calls underneath. Ownership of the ProcessParameters is
 * maintained by the ProcessParameterSet. This class should only ever be created
 * through the ProcessParameterSet.
 */
public class ProcessParameter
  implements IDataTypes, IProcessParameter, KeyedStatusListener, PropertyChangeListener, IBoundObject, Serializable
{
private Step                cachedStep                = null;
private boolean             cloned                    = false;
private DependentATRow      datrow                    = null;
private ProcessParameterSet parent                    = null;
private int                 sequenceNumber            = -100;
private ActivitySetStep     cachedActivitySetStep   = null;


/**
 * Create a ProcessParameter object to manage one recipe parameter.
 */
protected ProcessParameter(ProcessParameterSet ppSet,DependentATRow row,int sequence) throws IllegalArgumentException
{
  // The fields are assigned before the null checks, but a throw discards the object, so the
  // listener at the end is only ever registered on a fully built instance.
  super();

  parent           = ppSet;
  datrow           = row;
  sequenceNumber   = sequence;

  if (ppSet == null)
  {
    throw new IllegalArgumentException("ProcessParameter needs a non-null parent");
  }

  if (row == null)
  {
    throw new IllegalArgumentException("ProcessParameter needs a non-null ATRow");
  }

  // Row changes reach the parent through propertyChange; setRow moves this registration when the
  // row is swapped.
  row.addPropertyChangeListener(this);
}


/**
 * expose to ProcessParameterSet so change is delegated up to our parent.
 */
public void propertyChange(java.beans.PropertyChangeEvent event)
{
  // Changes are not handled locally; the parent set receives every event from the current row.
  getParent().propertyChange(event);
}


public void objectDeleted(KeyedStatusEvent event)
{
}



public void objectRefreshed(KeyedStatusEvent event)
{
}



/**
 * This is registered by setStep_ only while the cached step has no key (key <= 0). Once the step's
 * parent is saved, the step is written into STEP again so the row refers to the saved step.
 */
public void objectSaved(KeyedStatusEvent event)
{
  datrow.setValue("STEP", cachedStep);
}



/**
 * Clones the row if this ProcessParameter is not already cloned.
 */
protected void cloneIfNeeded()
{
  // A clone happens at most once per object, and only when getSequenceNumber() is -1. Master and
  // template owners always report -100, so they never clone. Any other owner gets -1 when
  // SEQUENCE_NUMBER is null.
  boolean cloneIt = false;

  if (cloned == false)
  {
    if (getSequenceNumber() == -1)
    {
      cloneIt = true;
    }
  }

  if (cloneIt == true)
  {
    try
    {
      // A column that must survive the clone has to be listed here. SEQUENCE_NUMBER and VERSION
      // are set separately below.
      String[] rowColumns =
      {
        "CAN_EDIT",
        "DESCRIPTION",
        "HI_NAME",
        "HI_VALUE",
        "HIHI_NAME",
        "HIHI_VALUE",
        "LO_NAME",
        "LO_VALUE",
        "LOLO_NAME",
        "LOLO_VALUE",
        "PARAMETER_NAME",
        "PARAMETER_TYPE",
        "PARAMETER_UOM",
        "PARAMETER_VALUE",
        "PHASE_SFC_STEP",
        "STEP",
        "SCALE"
      };

      DependentATRow row = parent.createRow();

      for (int i=0;i<rowColumns.length;i++)
      {
        row.setValue(rowColumns[i], datrow.getValue(rowColumns[i]));
      } // end for

      if (getParent().isOwnerControlRecipe())
      {
        row.setValue("SEQUENCE_NUMBER", datrow.getValue("SEQUENCE_NUMBER"));


        if (getSequenceNumber() == -1)
        {
          parent.setIncrementVersionNeeded();
          // The new row takes the parent's version plus one (parent at 3 gives 4), and the parent
          // is flagged to raise its own version.
          row.setValue("VERSION", parent.getVersion()+1);   // increment by 1.
        }
        else
        {
          row.setValue("VERSION", datrow.getValue("VERSION"));
        }

      }
      else
      {
        // not owned by a ControlRecipe: keep this parameter's own sequence number.
        row.setValue("SEQUENCE_NUMBER", sequenceNumber);
        row.setValue("VERSION", datrow.getValue("VERSION"));
      }


      // The old row is left as it was and stops forwarding events. Later setter writes go to the
      // new row.
      setRow(row);
      // This is set only after the copy succeeds. On a AlleviaException it stays false, the
      // error is logged and rethrown, so the calling setter writes nothing.
      cloned = true;
    }
    catch(AlleviaException e)
    {
      EventLog.logException(e,this,"cloneIfNeeded()");
      throw new IllegalStateException("Cannot clone ProcessParameter row.", e);
    }
  } // end if
} // end cloneIfNeeded()



public void delete()
            // delete this row from the Database.  All this does is ask our
            // parent to mark our row for deletion.
            throws AlleviaException
{
  parent.deleteProcessParameter(this);
}


/**
 * Tells whether or not this parameter can be edited.
 */
public boolean getCanEdit()
{
  // A null CAN_EDIT throws NullPointerException on unboxing.
  return ((Boolean) datrow.getValue("CAN_EDIT")).booleanValue();
}


/**
 * get the current data type.
 */
public short getDataType()
{
  short type;
  Number number = (Number) datrow.getValue("PARAMETER_TYPE");

  if (number != null)
  {
    type = number.shortValue();
  }
  else
  {
    // -1 means no type is stored. It matches none of the cases in getValue, so the value comes
    // back as the raw string.
    type = (short) -1;
  }

  return type;
}


/**
 * Get the description that was given.
 */
public String getDescription()
{
  return (String) datrow.getValue("DESCRIPTION");
}


/**
 * get the value of the high alarm.
 */
public BigDecimal getHigh()
{
  BigDecimal value = (BigDecimal) datrow.getValue("HI_VALUE");

  if (getDataType() == 2)
  {
    if (value != null)
    {
      // setScale(0) has no rounding mode, so 12.00 becomes 12 but 12.5 throws ArithmeticException.
      value = value.setScale(0);   // long does not have decimal scale.
    }
  }

  return value;
}


/**
 * gets the value of the high high alarm.
 */
public BigDecimal getHighHigh()
{
  // Read the value of the high high, and drop the scale if the type is long.
  BigDecimal value = (BigDecimal) datrow.getValue("HIHI_VALUE");

  if (getDataType() == 2)
  {
    if (value != null)
    {
      value = value.setScale(0);  // long does not have decimal scale.
    }
  }

  return value;
}


/**
 * get the name of the high high alarm.
 */
public String getHighHighName()
{
  return (String) datrow.getValue("HIHI_NAME");
}


/**
 * get the name given to the high alarm.
 */
public String getHighName()
{
  return (String) datrow.getValue("HI_NAME");
}


/**
 * get the unique key.
 */
public long getKey()
{
  return datrow.getKey();
}


/**
 * get the value of the low alarm.
 */
public BigDecimal getLow()
{
  BigDecimal value = (BigDecimal) datrow.getValue("LO_VALUE");

  if (getDataType() == 2)
  {
    if (value != null)
    {
      value = value.setScale(0);   // long does not have decimal scale.
    }
  }

  return value;
}


/**
 * gets the value of the low low alarm.
 */
public BigDecimal getLowLow()
{
  BigDecimal value = (BigDecimal) datrow.getValue("LOLO_VALUE");

  if (getDataType() == 2)
  {
    if (value != null)
    {
      value = value.setScale(0);  // long does not have decimal scale.
    }
  }

  return value;
}


/**
 * get the name of the low low alarm.
 */
public String getLowLowName()
{
  return (String) datrow.getValue("LOLO_NAME");
}


/**
 * get the name given to the low alarm.
 */
public String getLowName()
{
  return (String) datrow.getValue("LO_NAME");
}


/**
 * get the scale value.
 */
public boolean isScale()
{
  boolean value = false;
  Boolean flag = (Boolean) datrow.getValue("SCALE");

  // instanceof is false for null, so a missing SCALE reads as false.
  if (flag instanceof Boolean)
  {
    if (flag.booleanValue())
    {
      value = true;
    }
  }

  return value;
}


/**
 * gets the name of the parameter.
 */
public String getName()
{
  return (String) datrow.getValue("PARAMETER_NAME");
}


/**
 * get the parent ProcessParameterSet.
 */
public ProcessParameterSet getParent()
{
  return parent;
}


/**
 * get the encapsulated DependentATRow object.
 */
protected DependentATRow getRow()
{
  return datrow;
}


/**
 * return the current sequence number.
 */
public int getSequenceNumber()
{
  int sequence = -1;

  // Master and template owners always report -100, whatever the row holds. Other owners report -1
  // when SEQUENCE_NUMBER is null. The stored value must be a Long or the cast fails.
  if (getParent().isOwnerMasterRecipe() || getParent().isOwnerTemplateRecipe())
  {
    sequence = -100;
  }
  else
  {
    Long value = (Long) datrow.getValue("SEQUENCE_NUMBER");

    if (value != null)
    {
      sequence = value.intValue();
    }
  }

  return sequence;
}


/**
 * gets the source from where this ProcessParameter originated (Recipe,
 * Sequence, etc.).
 */
public String getSource()
{
  String value;

  // Only -1 gives "Recipe". The -100 reported for master and template owners gives "Sequence".
  if (getSequenceNumber() != -1)
  {
    value = "Sequence";
  }
  else
  {
    value = "Recipe";
  }

  return value;
}


/**
 * gets the step for this ProcessParameter.
 */
public Step getStep()
{
  if (cachedStep == null)
  {
    // Retreive the associated step.
    Response response = datrow.getKeyed("STEP");

    // A failed lookup leaves the cache null, so the next call tries again.
    if (response.isOk())
    {
      cachedStep = (Step) response.getResult();
    } // end if

   } // end if

  return cachedStep;
} // end getStep()


public ActivitySetStep getPhaseSFCStep()
{
  // Only a found step is cached. A missing name, step or activity set returns null and is retried
  // on the next call. A null getStep() throws inside the try and is only logged.
  if (cachedActivitySetStep== null)
  {
    try
    {
      String stepName = (String) datrow.getValue("PHASE_SFC_STEP");

      if (stepName != null)
      {
        ActivitySet activitySet = (ActivitySet) getStep().getUDA("CPG_PHASE_SFC");

        if (activitySet != null)
        {
          cachedActivitySetStep = activitySet.getStepByName(stepName);
        }
      }
    }
    catch(Throwable e)
    {
      EventLog.logException(e,this,"getPhaseSFCStep()");
    }
  }

  return cachedActivitySetStep;
}

/**
 * gets the unit of measure given to this ProcessParameter.
 */
public String getUnitOfMeasure()
{
  return (String) datrow.getValue("PARAMETER_UOM");
}


/**
 * gets the value of this ProcessParameter.
 */
public Object getValue()
{
  String value = (String) datrow.getValue("PARAMETER_VALUE");
  Object result = value;

  // Type 2 gives a Long, 5 a BigDecimal and 9 a Boolean. Every other type returns the stored
  // string unchanged.
  switch (getDataType())
  {
    case 2:
      Long longValue = null;
      try
      {
        if (value != null && value.length() > 0)
        {
          longValue = DataConverter.toLong(value);
        } // end if
      }
      catch(java.lang.ClassCastException cce)
      {
        EventLog.logException(cce,this,"getValue(" + value + ")");
      }
      catch(java.lang.NumberFormatException nfe)
      {
        EventLog.logException(nfe,this,"getValue(" + value + ")");
      }
      catch(java.lang.Throwable t)
      {
        EventLog.logException(t,this,"getValue(" + value + ")");
      }
      // Empty or unparsable text yields null here. Errors are logged, not thrown.
      result = longValue;
    break;

    case 5:
      BigDecimal decimal = null;
      try
      {
        if (value != null && value.length() > 0)
        {
          decimal = DataConverter.toDecimal(value);
        } // end if
      }
      catch(java.lang.ClassCastException cce)
      {
        EventLog.logException(cce,this,"getValue(" + value + ")");
      }
      catch(java.lang.NumberFormatException nfe)
      {
        EventLog.logException(nfe,this,"getValue(" + value + ")");
      }
      catch(java.lang.Throwable t)
      {
        EventLog.logException(t,this,"getValue(" + value + ")");
      }
      result = decimal;
    break;

    case 9:
      // Type 9 defaults to FALSE, so empty or unparsable text never yields null.
      Boolean boolValue = Boolean.FALSE;
      try
      {
        if (value != null && value.length() > 0)
        {
          boolValue = DataConverter.toBoolean(value);
        } // end if
      }
      catch(java.lang.ClassCastException cce)
      {
        EventLog.logException(cce,this,"getValue(" + value + ")");
      }
      catch(java.lang.NumberFormatException nfe)
      {
        EventLog.logException(nfe,this,"getValue(" + value + ")");
      }
      catch(java.lang.Throwable t)
      {
        EventLog.logException(t,this,"getValue(" + value + ")");
      }
      result = boolValue;
    break;
  } // end switch

  return result;
} // end getValue()


/**
 * get the current version.
 */
public int getVersion()
{
  int version;

  // Master and template owners always report version 0, as does a row with a null VERSION.
  if (getParent().isOwnerMasterRecipe()|| getParent().isOwnerTemplateRecipe())
  {
    version = 0;
  }
  else
  {
    Long value = (Long) datrow.getValue("VERSION");

    if (value != null)
    {
      version = value.intValue();
    }
    else
    {
      version = 0;
    }
  }

  return version;
}


/**
 * See if this BigDecimal attribute value has changed.
 */
protected boolean isChanged(BigDecimal newValue,BigDecimal oldValue)
{
  boolean changed = false;

  if (oldValue == null)
  {
    changed = (newValue != null);
  }
  else
  {
    // BigDecimal.equals compares scale too, so 1.0 against 1.00 counts as changed. For type 2 the
    // getters return scale 0, so setting 5.0 over a stored 5 also counts as changed.
    changed = !oldValue.equals(newValue);
  } // end if

  return changed;
}


/**
 * See if this attribute has changed.
 */
protected boolean isChanged(Keyed newValue,Keyed oldValue)
{
  boolean changed = false;

  if (oldValue == null)
  {
    changed = (newValue != null);
  }
  else if (newValue == null)
  {
    changed = true;
  }
  else
  {
    // Only keys are compared, so two distinct objects with the same key count as unchanged.
    changed = (oldValue.getKey() != newValue.getKey());
  } // end if

  return changed;
}


/**
 * See if this string attribute value has changed.
 */
protected boolean isChanged(String newValue,String oldValue)
{
  boolean changed = false;

  if (oldValue == null)
  {
    changed = (newValue != null);
  }
  else
  {
    changed = !oldValue.equals(newValue);
  } // end if

  return changed;
} // end isChanged()


/**
 * See if this Value attribute has changed.
 */
protected boolean isValueChanged(Object newValue,Object oldValue)
{
  boolean changed = false;

  if (oldValue == null)
  {
    changed = (newValue != null);
  }
  else if (newValue == null)
  {
    changed = true;
  }
  else
  {
    // Values are compared by their text, so Long 5 against the string "5" is unchanged.
    changed = !oldValue.toString().equals(newValue.toString());
  } // end if

  return changed;
}


/**
 * Listeners are not registered on this object.
 */
public void addKeyedStatusListener(KeyedStatusListener listener)
{
  // Do nothing.
}


/**
 * Listeners are not registered on this object.
 */
public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
{
  // Do nothing.
}


/**
 * Listeners are not registered on this object.
 */
public void removeKeyedStatusListener(KeyedStatusListener listener)
{
  // Do nothing.
}


/**
 * Listeners are not registered on this object.
 */
public void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
{
  // Do nothing.
}


/**
 * set the permission flag for editing.
 */
public void setCanEdit(boolean canEdit)
{
  if (getCanEdit() != canEdit)
  {
    cloneIfNeeded();
    datrow.setValue("CAN_EDIT", canEdit);
  }
}


/**
 * set the datatype for this parameter.
 */
public void setDataType(short type)
{
  // This does not call cloneIfNeeded. Changing the type clears the stored value.
  if (getDataType() != type)
  {
    // only allowed to change data type on MasterRecipe or TemplateRecipe.
    if (getParent().isOwnerMasterRecipe() || getParent().isOwnerTemplateRecipe())
    {
      datrow.setValue("PARAMETER_TYPE", type);
      datrow.setValue("PARAMETER_VALUE", null);  // clear value if datatype changed.
    }
    else
    {
      throw new java.lang.IllegalStateException("Cannot change data type except on MasterRecipe.");
    }
  }
}


/**
 * set the description for the parameter.
 */
public void setDescription(String description)
{
  if (isChanged(description, getDescription()))
  {
    cloneIfNeeded();
    datrow.setValue("DESCRIPTION", description);
  }
}


/**
 * set the HI value.
 */
public void setHigh(BigDecimal alarmvalue)
{
  if (isChanged(alarmvalue, getHigh()))
  {
    cloneIfNeeded();
    datrow.setValue("HI_VALUE", alarmvalue);
  }
}


/**
 * set the HIHI value.
 */
public void setHighHigh(BigDecimal alarmvalue)
{
  if (isChanged(alarmvalue, getHighHigh()))
  {
    cloneIfNeeded();
    datrow.setValue("HIHI_VALUE", alarmvalue);
  }
}


/**
 * set the HIHI name.
 */
public void setHighHighName(String alarmname)
{
  if (isChanged(alarmname, getHighHighName()))
  {
    cloneIfNeeded();
    datrow.setValue("HIHI_NAME", alarmname);
  }
}


/**
 * set the HI name.  
 */
public void setHighName(String alarmname)
{
  if (isChanged(alarmname, getHighName()))
  {
    cloneIfNeeded();
    datrow.setValue("HI_NAME", alarmname);
  }
}


/**
 * set the LO value.
 */
public void setLow(BigDecimal alarmvalue)
{
  if (isChanged(alarmvalue, getLow()))
  {
    cloneIfNeeded();
    datrow.setValue("LO_VALUE", alarmvalue);
  }
}


/**
 * set the LOLO value.
 */
public void setLowLow(BigDecimal alarmvalue)
{
  if (isChanged(alarmvalue, getLowLow()))
  {
    cloneIfNeeded();
    datrow.setValue("LOLO_VALUE", alarmvalue);
  }
}


/**
 * set the LOLO name.
 */
public void setLowLowName(String alarmname)
{
  if (isChanged(alarmname, getLowLowName()))
  {
    cloneIfNeeded();
    datrow.setValue("LOLO_NAME", alarmname);
  }
}


/**
 * set the LO name.
 */
public void setLowName(String alarmname)
{
  if (isChanged(alarmname, getLowName()))
  {
    cloneIfNeeded();
    datrow.setValue("LO_NAME", alarmname);
  }
}


/**
 * set the scale for this parameter.
 */
public void setScale(boolean scale)
{
  if (scale != isScale())
  {
    cloneIfNeeded();
    datrow.setValue("SCALE", scale);
  }
}


/**
 * set the name for this parameter.
 */
public void setName(String parameterName)
{
  if (isChanged(parameterName, getName()))
  {
    // only allowed on MasterRecipe or TemplateRecipe.
    if (getParent().isOwnerMasterRecipe() || getParent().isOwnerTemplateRecipe())
    {
      cloneIfNeeded();
      datrow.setValue("PARAMETER_NAME", parameterName);
    }
    else
    {
      throw new java.lang.IllegalStateException("Cannot change Name except on MasterRecipe.");
    }
  }
}


/**
 * set the DependentATRow for this ProcessParameter.
 */
protected void setRow(DependentATRow row)
{
  // The listener is removed from the old row first, so a swapped-out row no longer forwards events
  // to the parent.
  if (datrow != null)
  {
    datrow.removePropertyChangeListener(this);
  }

  datrow = row;

  if (datrow != null)
  {
    datrow.addPropertyChangeListener(this);
  }
}


/**
 * set the step for this ProcessParameter.
 */
public void setStep(Step parentStep)
{
  if (isChanged(parentStep, getStep()))
  {
    // only allowed on MasterRecipe or TemplateRecipe.
    if (getParent().isOwnerMasterRecipe() || getParent().isOwnerTemplateRecipe())
    {
      cloneIfNeeded();
      datrow.setValue("STEP", parentStep);
      // The cache is set as well, and a save listener is registered while the step is unsaved, so
      // STEP is written again once it gets a key.
      setStep_(parentStep);
    }
    else
    {
      throw new java.lang.IllegalStateException("Cannot change Step except on MasterRecipe.");
    }
  }
}


public void setPhaseSFCStep(ActivitySetStep parentActivitySetStep)
{
  if (isChanged(parentActivitySetStep, getPhaseSFCStep()))
  {
    // only allowed on MasterRecipe or TemplateRecipe.
    if (getParent().isOwnerMasterRecipe() || getParent().isOwnerTemplateRecipe())
    {
      cloneIfNeeded();
      // Only the step name is stored. The cache is set directly so the next read needs no lookup
      // by name.
      datrow.setValue("PHASE_SFC_STEP", (parentActivitySetStep != null ? parentActivitySetStep.getName() : null));
      cachedActivitySetStep = parentActivitySetStep;
    }
    else
    {
      throw new java.lang.IllegalStateException("Cannot change ActivitySetStep except on MasterRecipe.");
    }
  }
}

/**
 * Caches the step without writing it to the row.
 */
private void setStep_(Step step)
{
  if (cachedStep != null)
  {
    // The listener is dropped from the old step's parent before the swap, so a replaced step's
    // save cannot overwrite STEP.
    cachedStep.getParent().removeKeyedStatusListener(this);
  }

  cachedStep = step;

  if (cachedStep != null && cachedStep.getKey() <= 0)
  {
    // Listen for the save only while the step has no key yet.
    cachedStep.getParent().addKeyedStatusListener(this);
  }
}


/**
 * set the unit of measure.
 */
public void setUnitOfMeasure(String uom)
{
  if (isChanged(uom, getUnitOfMeasure()))
  {
    cloneIfNeeded();
    datrow.setValue("PARAMETER_UOM", uom);
  }
}


/**
 * get the unique name for this object.
 */
public String getUniqueName()
{
  return datrow.getUniqueName();
}


/**
 * sets the value of this ProcessParameter.
 */
public void setValue(Object parmValue)
{
  if (isValueChanged(parmValue, getValue()))
  {
    cloneIfNeeded();
    // The value is always stored as text; for example, Long 42 is stored as "42". getValue parses
    // it back according to the data type.
    String value = (parmValue == null ? null : parmValue.toString());
    datrow.setValue("PARAMETER_VALUE", value);
  }
}


/**
 * refresh the property of step.
 */

protected void syncCachedStep()
{
  Step step;

  Response response = datrow.getKeyed("STEP");

  if (response.isOk())
  {
    step = (Step) response.getResult();
  }
  else
  {
    step = null;
  } // end if

  // A failed or empty lookup keeps the current cache rather than clearing it.
  if (step != null)
  {
    setStep_(step);
  } // end if
}


} // end ProcessParameter class
