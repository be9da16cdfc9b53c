/*
 * Cleans up data collector configuration when a route, a stateful connectable or a parameter is
 * deleted. For each owner it reads the first "DataCollectorConfigParam" parameter and deletes the
 * ParentATRow held as its value. On success it also clears the owner's entry in the
 * DataCollectorConfig mapping and the mapped config's row. The caller gets back the Response from
 * the last row deletion, or an error built from a caught exception.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.StatefulConnectable;
import com.allevia.compatibility.client.Step;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.activity.controls.DataCollectorConfig;
import com.talvaria.af.foundation.IObjectDelegateDeleteCallback;

import java.util.Vector;

/**
 * Holds no state; each call works only from the deleted object passed in.
 */
public class DataCollectorDeleteCallback implements IObjectDelegateDeleteCallback
{	
	public DataCollectorDeleteCallback()
	{
		super();
	}

	/**
     * Clean up activity set param.<br>
     * 
     * @param objKeyed Deleted object.
     * @return Response of the delete.
     */
    @Override
    public Response deleted(Keyed objKeyed)
    {
    	Response objResult = new Response();
    	
    	// A null object returns a fresh Response with nothing deleted.
    	if (objKeyed == null)
    	{
    		return objResult;
    	}
    	
        try
        {
            // route: clean up the data collector config of each step
            if (objKeyed instanceof Route)
            {
                Route objRoute = (Route)objKeyed;
                Vector<Step> listSteps = objRoute.getSteps();
                
                for (Step objStep : listSteps)
                {
                    Parameter objParameter = null;
                    // Only the first parameter of that name is used; a null or empty array means
                    // no stored config.
                    Parameter[] foParamters = objStep.getParameters("DataCollectorConfigParam");
                    
                    if (foParamters != null)
                    {
                    	if (foParamters.length>0)
                    	{
                    		objParameter = foParamters[0];
                    	}
                    }

                    if (objParameter != null)
                    {
                        // get parentATRow
                        ParentATRow objParentATRow = (ParentATRow)objParameter.getValue();
                        
                        if (objParentATRow != null)
                        {
                            // The result is replaced on each step that has a row, so it reflects
                            // the latest deletion.
                            objResult = objParentATRow.delete(null, null, null);
                            
                            // The mapping is cleared only after a successful delete, so a failed
                            // step keeps its config reachable.
                            if (objResult.isOk())
                            {
                            	DataCollectorConfig objParam = DataCollectorConfig.getConfigOwnerDCCMapping(objStep);
                            	if(objParam != null)
                            	{
                            		objParam.clearParentATRow();
                            	}
                            	DataCollectorConfig.putConfigOwnerDCCMapping(objStep, null);
                            }
                        }
                    }
                    else
                    {
                    	// With no parameter the mapping is still cleared, so the step keeps no
                    	// config entry once its route is deleted.
                    	DataCollectorConfig objParam = DataCollectorConfig.getConfigOwnerDCCMapping(objStep);
                    	if(objParam != null)
                    	{
                    		objParam.clearParentATRow();
                    	}
                    	DataCollectorConfig.putConfigOwnerDCCMapping(objStep, null);
                    }
                    
                    // Stops at the first failed step; rows of earlier steps stay deleted.
                    if (objResult.isError())
                    {
                    	return objResult;
                    }
                }
            }
            else if (objKeyed instanceof StatefulConnectable)
            {
                // Same steps as for a single route step, except that without a parameter the
                // mapping is left alone.
                Parameter[] foParamters = objKeyed.getParameters("DataCollectorConfigParam");
                Parameter objParameter = null;
                
                if (foParamters != null)
                {
                	if (foParamters.length>0)
                	{
                		objParameter = foParamters[0];
                	}
                }
                
                if (objParameter != null)
                {
                    // get parentATRow
                    ParentATRow objParentATRow = (ParentATRow)objParameter.getValue();
                    
                    if (objParentATRow != null)
                    {
                        objResult = objParentATRow.delete(null, null, null);
                        
                        if (objResult.isOk())
                        {
                        	DataCollectorConfig objParam = DataCollectorConfig.getConfigOwnerDCCMapping(objKeyed);
                        	if(objParam != null)
                        	{
                        		objParam.clearParentATRow();
                        	}
                        	DataCollectorConfig.putConfigOwnerDCCMapping(objKeyed, null);
                        }
                    }
                }
            }
          //standalone parameter
            else if(objKeyed instanceof Parameter)
            {
                // A deleted parameter only has its row deleted; no owner mapping is cleared here.
                Parameter objParameter = (Parameter)objKeyed;
                
                objParameter.getSteps();
                
                if(objParameter != null)
                {
                    // get parentATRow
                    ParentATRow objParentATRow = (ParentATRow)objParameter.getValue();
                    
                    if (objParentATRow != null)
                    {
                        objResult = objParentATRow.delete(null, null, null);
                    }
                }
            }
        }
        catch (Exception objException)
        {
            // A parameter value that is not a ParentATRow also lands here, through the failed
            // cast.
            EventLog.logException(objException, DataCollectorSaveCallback.class, "deleted(" + objKeyed.getName() + ")");
            // The exception is added to the Response as an error, so the caller can see the
            // failure.
            objResult.addError(new com.allevia.compatibility.client.Error(objException, objKeyed.getServer()));
        }
        
        return objResult;
    }
}
