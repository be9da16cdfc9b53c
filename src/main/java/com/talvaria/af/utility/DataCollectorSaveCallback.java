/*
 * Keeps a data collector's row in step with saves of a Route, whose steps are each handled alike,
 * or of a StatefulConnectable. backupReferences stores a deep copy of a modified config's row in
 * the shared static map, keyed by the row's hashCode. restoreReferences takes that copy back out.
 * saveReferencesBefore validates and saves new or modified rows and writes each saved row into the
 * owner's "DataCollectorConfigParam" parameter. dealWithLeftOver drops the backup and deletes rows
 * of configs flagged deleted. A backup can only be restored or dropped if backupReferences ran
 * first for the same row.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.ClientUtility;
import com.allevia.compatibility.client.FoundationCommonClientUtility;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.StatefulConnectable;
import com.allevia.compatibility.client.Step;
import com.allevia.compatibility.client.TemplateRecipe;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.dataobjects.DATRow;
import com.talvaria.af.activity.controls.DataCollectorConfig;
import com.talvaria.af.foundation.IObjectDelegateSaveCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class is the IObjectDelegateSaveCallback implementation for hooking during steps saving.
 */
public class DataCollectorSaveCallback implements IObjectDelegateSaveCallback {
	/**
	 * Shared by every instance. It maps a ParentATRow hashCode to the backup of that row's inner
	 * data. backupReferences writes it, restoreReferences takes the entry out, and removeDCS drops
	 * it after a successful save. A later backup of a row with the same hash overwrites the
	 * earlier entry.
	 */
	static Map <Integer, Object> map = new HashMap<Integer, Object>();
	/**
	 * Shared by every instance. It maps a Route hashCode to the rows queued by
	 * findRemovedRouteSteps, and deleteReferencesForRemovedRouteStep later deletes them and
	 * removes the entry.
	 */
	static Map <Integer, List<ParentATRow>> removedStepReference = new HashMap<Integer, List<ParentATRow>>();
	
	@SuppressWarnings("unchecked")
	@Override
	public void backupReferences(Keyed object) {
		if(object == null)
			return;
		if(object instanceof Route){
			Vector steps = ((Route)object).getSteps();
			for(int i = 0; i < steps.size(); ++i){
				Step step = (Step)steps.get(i);
				backupDataCollectorConfig(step);
			}						
		}
		else if(object instanceof StatefulConnectable){
			backupDataCollectorConfig(object);
		}
		
	}    
	/**
	 * Only a config flagged modified gets a backup. Serializing the row's inner data to bytes and
	 * reading it back gives a separate object graph, so later edits to the live row leave the
	 * backup unchanged.
	 */
	private void backupDataCollectorConfig(Keyed configOwner){
		DataCollectorConfig dcc = DataCollectorConfig.getConfigOwnerDCCMapping(configOwner);
		if( dcc != null && dcc.isModified()){
			ParentATRow dcs = dcc.getParentATRow();
			if (dcs != null){
				Object obj = null;
				try{
					byte[] bytes = Utility.toByteArray(ClientUtility.getInnerData(dcs));
					obj = Utility.fromByteArray(bytes);
					// If copying throws, the failure is logged and no entry is stored, so a later
					// restore for this row does nothing.
					map.put(dcs.hashCode(), obj);								
				}catch (Exception e) {
					EventLog.logException(e, this, "backupDataCollectorConfig("+configOwner.getName()+")");
				}				
			}
		}

		if(dcc != null && dcc.isDeleted()){
			Response res = new Response();
			
			if(configOwner == null)
				return;
		}
	}    
	@SuppressWarnings("unchecked")
	@Override
	public void restoreReferences(Keyed object) {
		if(object == null)
			return;
		if(object instanceof Route){
			Vector steps = ((Route)object).getSteps();
			for(int i = 0; i < steps.size(); ++i){
				Step step = (Step)steps.get(i);
				restoreDataCollectorConfig(step);
			}			
		}					
		else if(object instanceof StatefulConnectable)
			restoreDataCollectorConfig(object);
	}
	private void restoreDataCollectorConfig(Keyed configOwner){
		DataCollectorConfig dcc = DataCollectorConfig.getConfigOwnerDCCMapping(configOwner);
		if( dcc != null){
			ParentATRow dcs = dcc.getParentATRow();
			if (dcs != null){
				// The entry is removed rather than read, so a second restore of the same row finds
				// nothing and leaves the row as it is.
				Object obj = map.remove(dcs.hashCode());
				// The row's inner data is replaced only when the backup is a DATRow; a null or
				// other value is discarded.
				if(obj instanceof DATRow){
					try{
						ClientUtility.setInnerData(dcs, (DATRow)obj);
					}catch (Exception e) {
						EventLog.logException(e, this, "restoreDataCollectorConfig("+configOwner.getName()+")");
					}					
				}					
			}
		}
	}
	
	@Override
	public Response saveReferencesAfter(Keyed object)
	{
		// Nothing happens after the save; an empty Response is always returned.
		return new Response();
	}    

	@SuppressWarnings("unchecked")
	@Override
	public Response saveReferencesBefore(Keyed object)
	{
		Response res = new Response();
		
		if(object == null)
			return res;
		try{
			if(object instanceof Route){
				Vector steps = ((Route)object).getSteps();
				for(int i = 0; i < steps.size(); ++i){
					Step step = (Step)steps.get(i);
					// Only the first parameter with this name is used; a step without one is
					// skipped.
					Parameter [] params = step.getParameters("DataCollectorConfigParam"); 
					Parameter param = null;
					if(params != null && params.length > 0)
						param = params[0];
					if(param == null)
						continue;
					DataCollectorConfig dcc = DataCollectorConfig.getConfigOwnerDCCMapping(step );
					if(dcc == null)
						continue;
					ParentATRow dcs  = dcc.getParentATRow();
					if (dcs == null)
						continue;
					// A save response that is neither OK nor an error leaves the parameter and
					// items untouched, and the loop goes on.
					if (dcc.isNew() || dcc.isModified()) {
						res = validate(step, dcc);
						
						if (!res.isError()){
							res = dcs.save(null, null, null);
							if(res.isOk()){
								param.setValue(dcs);
								dcc.setItems();
							}
							else if(res.isError())
								return res;
						}
						else
							return res;
					}
					else if (dcc.isDeleted()) {				
						// For a deleted config only the parameter link is cleared here; the row
						// itself is deleted later in removeDCS.
						param.setValue(null);						
						step.removeParameter(param);
					}
				}				
			}
			else if(object instanceof StatefulConnectable){
				Parameter [] params = object.getParameters("DataCollectorConfigParam"); 
				Parameter param = null;
				if(params != null && params.length > 0)
					param = params[0];
				else
					return res;
				if(null == param)		
					return res;
				DataCollectorConfig dcc = DataCollectorConfig.getConfigOwnerDCCMapping(object );
				if(dcc == null)
					return res;
				ParentATRow dcs  = dcc.getParentATRow();
				if (dcs == null)
					return res;
				if (dcc.isNew() || dcc.isModified()) {
					 res = validate(object, dcc);
					 // Unlike the Route branch, a save error is not returned at once; it stays in
					 // res and is returned at the end.
					 if (!res.isError()){
						 res = dcs.save(null, null, null);						 
						 if(res.isOk()){
							 param.setValue(dcs);
							 dcc.setItems();
						 }
					 }
					 else
						return res;
				}
				else if (dcc.isDeleted()) {				
					param.setValue(null);
					object.removeParameter(param);
				}
			}			
		}catch (Exception e) {
			EventLog.logException(e, this, "saveReferencesBefore(" + object.getName() +")");
			// The error is added to whatever res held when the exception was thrown, such as an
			// earlier step's save response.
			res.addError(new com.allevia.compatibility.client.Error(e, object.getServer()));
		}

		
		return res;
	}
	/**
	 * Adds one error for each item whose quantity source is "PLC", in any letter case, and whose
	 * tag is null. An empty item list gives a Response with no errors.
	 */
	private Response validate(Keyed keyed, DataCollectorConfig dcc){
		Response res = new Response();
		List items  = dcc.getItems();
		for(int j = 0; j < items.size() ; ++j){
			DataCollectorConfig.DCConfigItem dccItem = (DataCollectorConfig.DCConfigItem)items.get(j);
			if("PLC".equalsIgnoreCase(dccItem.getQuantitySource())&& dccItem.getTag() == null)
				res.addError(new com.allevia.compatibility.client.Error(keyed, new Exception("PLC TagSetItem not set for the DataCollectorConfig Item = " + dccItem.getName())));
		}
		return res;
	}
	/**
	 * The row's backup is dropped, as the save succeeded. The row is deleted only when the config
	 * is flagged deleted. Otherwise an empty Response is returned.
	 */
	private Response removeDCS(DataCollectorConfig dcc, Keyed object){
		
		Response res = new Response();
		if(dcc != null){
			ParentATRow dcs = dcc.getParentATRow();
			if(dcs != null){
				map.remove(dcs.hashCode());
				if(dcc.isDeleted()){
					// The delete response replaces the empty one. An error is logged and still
					// returned, but dealWithLeftOver does not read it.
					res= dcs.delete(null,null, null);
					if(res.isError())
						EventLog.writeError(res.getFirstErrorMessage(), this, "removeDCS(" + object.getName() + ")");
				}					
			}
		}
		
		return res;

	}

	/**
	 * For each removed step that has the parameter, a config and a row, the parameter is detached
	 * and the row is queued under the route's hashCode. Later calls append to the existing list.
	 * Exceptions from getRemovedSteps reach the caller.
	 */
	private void findRemovedRouteSteps(Route route) throws Exception{
		List removedSteps = FoundationCommonClientUtility.getRemovedSteps(route, new ArrayList());
		for (Iterator iterator = removedSteps.iterator(); iterator.hasNext();) {
			Step step = (Step) iterator.next();
			Parameter [] params = step.getParameters("DataCollectorConfigParam"); 
			Parameter param = null;
			if(params != null && params.length > 0)
				param = params[0];
			if(param == null)
				continue;
			DataCollectorConfig dcc = DataCollectorConfig.getConfigOwnerDCCMapping(step );
			if(dcc == null)
				continue;
			ParentATRow dcs  = dcc.getParentATRow();
			if (dcs == null)
				continue;
			param.setValue(null);
			step.removeParameter(param);				
			int routeCode = route.hashCode();
			if(removedStepReference.containsKey(routeCode) ){				
				List list = removedStepReference.get(routeCode);
				list.add(dcs);
			}
			else{
				List list = new ArrayList<ParentATRow>();
				list.add(dcs);
				removedStepReference.put(route.hashCode(), list);
			}				
		}				
	}
	@SuppressWarnings("unchecked")
	private void deleteReferencesForRemovedRouteStep(Keyed object) {
		List routes = null;
		if(object instanceof MasterRecipe)
			routes	= FoundationCommonClientUtility.getRoutes((MasterRecipe)object);
		else if(object instanceof TemplateRecipe)
			routes	= FoundationCommonClientUtility.getRoutes((TemplateRecipe)object);
		for (Iterator iterator = routes.iterator(); iterator.hasNext();) {
			Route r = (Route) iterator.next();
			List list = removedStepReference.get(r.hashCode());
			if(list != null){
				for (Iterator iterator2 = list.iterator(); iterator2.hasNext();) {
					ParentATRow dcs = (ParentATRow) iterator2.next();
					if(dcs != null){
						dcs.delete(null, null, null);					
					}	
				}
				removedStepReference.remove(r.hashCode());
			}
		}	

	}

	@SuppressWarnings("unchecked")
	@Override
	public void dealWithLeftOver(Keyed objectBefore) {
		try {
			if(objectBefore instanceof Route){
				Vector steps = ((Route)objectBefore).getSteps();
				for(int i = 0; i < steps.size(); ++i){
					Step step = (Step)steps.get(i);
					DataCollectorConfig dcc = DataCollectorConfig.getConfigOwnerDCCMapping(step );
					removeDCS(dcc,step);		
				}
			}
			else if(objectBefore instanceof StatefulConnectable){
				DataCollectorConfig dcc = DataCollectorConfig.getConfigOwnerDCCMapping(objectBefore );
				removeDCS(dcc, objectBefore);
			}
			
		} catch (Exception e) {
			EventLog.logException(e, this, "saveReferencesAfter(" + objectBefore.getName() +")");
			
		}		
	}
}
