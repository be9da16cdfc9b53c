/*
 * Copies data collector configuration from a source object to the object a save-as made from it.
 * For a pair of routes, steps are matched by position; for any other stateful connectable, the
 * object itself is the owner. Where the source's first "DataCollectorConfigParam" parameter holds
 * a ParentATRow, the copy's parameter is cleared and a DataCollectorConfig is built for each side.
 * copy then carries the set, owner, template, tag set and subroutine settings, plus per-tag
 * values, across.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.FoundationCommonClientUtility;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.StatefulConnectable;
import com.allevia.compatibility.client.Step;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.activity.controls.DataCollectorConfig;
import com.talvaria.af.activity.controls.DataCollectorConfig.DCConfigItem;
import com.talvaria.af.foundation.IObjectDelegateSaveAsCallback;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Adds copied to the save callback behaviour it inherits.
 */
public class DataCollectorSaveAsCallback extends DataCollectorSaveCallback implements IObjectDelegateSaveAsCallback
{
	public DataCollectorSaveAsCallback()
	{
		super();
	}
	
	 /**
	 * copies the data collector config of the source object to the copied object
	 * 
	 * @param objKeyed
	 * @param objCopiedKeyed
	 */
	@Override
	public void copied(Keyed objKeyed, Keyed objCopiedKeyed)
	{
		// A null source does nothing.
		if (objKeyed == null)
		{
			return;
		}
		
        try
        {
            Vector<Step> listSteps, listCopySteps;
            
            if (objKeyed instanceof Route && objCopiedKeyed instanceof Route)
            {
                // index pairs source step i with copy step i. A copy with fewer steps throws on
                // get, which the catch logs, leaving later steps uncopied.
                int index = 0;
                Route objRoute = (Route)objKeyed;
                Route objCopiedRoute = (Route)objCopiedKeyed;
    
                listSteps = objRoute.getSteps();
                listCopySteps = objCopiedRoute.getSteps();
    
                for (Step objStep : listSteps)
                {
                    Step objCopyStep = listCopySteps.get(index);
                    
                    Parameter[] foParamters = objStep.getParameters("DataCollectorConfigParam");
                    Parameter objParameter = null;
                    
                    if (foParamters != null)
                    {
                    	if (foParamters.length>0)
                    	{
                    		objParameter = foParamters[0];
                    	}
                    }
                    
                    // Only owners whose parameter value is a non-null ParentATRow are copied; a
                    // value of another type throws in the cast and ends up in the catch.
                    if (objParameter != null && (ParentATRow)objParameter.getValue() != null)
                    {
                    	DataCollectorConfig objSource = new DataCollectorConfig(objStep);
                    	// The copy's parameter is cleared before its config is built, so the
                    	// target config starts from a cleared parameter rather than whatever value
                    	// the copy holds.
                    	FoundationCommonClientUtility.clearParameter(objCopyStep, objParameter);
                    	DataCollectorConfig objTarget = new DataCollectorConfig(objCopyStep);
                    	copy(objSource, objTarget);
                    }
                    
                    index++;
                }
            }
            else if (objKeyed instanceof StatefulConnectable)
            {
                Parameter[] foParamters = objKeyed.getParameters("DataCollectorConfigParam");
                Parameter objParameter = null;
                
                if (foParamters != null)
                {
                	if (foParamters.length>0)
                	{
                		objParameter = foParamters[0];
                	}
                }
               
                if (objParameter != null && (ParentATRow)objParameter.getValue() != null)
                {
                	DataCollectorConfig objSource = new DataCollectorConfig(objKeyed);
                	FoundationCommonClientUtility.clearParameter(objCopiedKeyed, objParameter);
                	DataCollectorConfig objTarget = new DataCollectorConfig(objCopiedKeyed);
                	copy(objSource, objTarget);
                }
            }
        }
        catch (Exception objException)
        {
            // Errors are only logged; the caller gets no signal that the copy is incomplete.
            EventLog.logException(objException, this, "copied(" + objKeyed.getName() + ")");
        }
	}
	
	/**
	 * copy all the parms
	 * 
	 * @param objSource
	 * @param objTarget
	 * @return
	 */
	private DataCollectorConfig copy(DataCollectorConfig objSource, DataCollectorConfig objTarget)
	{
		// Returns null when either side is missing.
		if (objTarget != null && objSource != null)
		{
			try
			{
				// A failure setting the data collection set is logged, and the remaining fields
				// are still copied.
				objTarget.setDataCollectionSet(objSource.getDataCollectionSet());
			}
			catch (Exception objException)
			{
				EventLog.logException(objException, this, "copy(" + objSource + " , "+ objTarget + ")");
			}
				
			objTarget.setDataOwner(objSource.getDataOwner());
			objTarget.setLDTemplate(objSource.getLDTemplate());
			objTarget.setLdTagSetDefinition(objSource.getLdTagSetDefinition());
			objTarget.setLDTagSet(objSource.getLDTagSet());
			objTarget.setSubroutineName(objSource.getSubroutineName());
			
			//Tag Collection Section
			
			ArrayList<DCConfigItem> tags = objTarget.getItems();
			ArrayList<DCConfigItem> copytags = objSource.getItems();
			
			// Tags are matched by name: each target tag takes quantity source, tag and list values
			// from every same-named source tag, so the last match wins. E.g. target {A,B} and
			// source {A,C} update A only, leave B as built and ignore C.
			for (DCConfigItem dc : tags) 
			{
		    
				for(DCConfigItem dcCopy : copytags)
				{
					if(dc.getName().equals(dcCopy.getName()))
					{
						dc.setQuantitySource(dcCopy.getQuantitySource());
						dc.setTag(dcCopy.getTag());
						dc.setListValues(dcCopy.getListValues());
					}				
				}						
		    }	

			
			return objTarget;

		}
		
		return null;
	}
}
