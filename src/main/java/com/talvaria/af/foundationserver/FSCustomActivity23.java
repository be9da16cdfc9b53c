/*
 * Finds the values that live-data activities need to run inside a function-style activity set: a
 * foundation object, a function name and an operation provider. getRequiredValuesFromASVariables
 * reads all three from the running activity set's variables and puts an error in a Response for
 * each one still missing. findFSInstance_ can instead set the operation provider by searching the
 * event sheet for a FoundationServer23 activity bound to the same foundation object. That search
 * only matches once foundationKeyed has been set, so the variable lookup has to run first.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.EventSheetEnvironment;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventContainer;
import com.talvaria.eventmanager.sheet.EventSheet;

public abstract class FSCustomActivity23 extends Activity {
	protected ItemDescriptor[] configurations = null;	// List of configuration items supported.
	protected ItemDescriptor[] inputDescriptors = null;	// List of inputs the activity will accept.
	protected ItemDescriptor[] outputDescriptors = null;	// List of outputs the activity provides.
	/**
	 * Set only when the activity-set variable holds a WorkCenter, Carrier, Equipment or
	 * ProductionLine; the event-sheet search matches FoundationServer23 instances against it.
	 */
	protected Keyed foundationKeyed = null;
	protected String functionName;
	protected IOperationProvider operationProvider = null;
	/**
	 * Holds the activity set of the running step, recorded on each lookup that finds a runtime
	 * step.
	 */
	protected ActivitySet containingAs;

	/**
	 * Fields are only overwritten when a variable holds a value of the right type, so a value from
	 * an earlier call survives if the variable is later absent. A parent that is not an
	 * ActivityContainer makes the cast throw; the exception is logged and the null checks below
	 * still run.
	 */
	protected Response getRequiredValuesFromASVariables() {
		Response response = new Response();
		IActivity parent = getParent();
		try {
			ActivityContainer ac = (ActivityContainer)parent;
			RuntimeActivitySetStep rtASStep = ac.getParentRuntimeStep();
			if(rtASStep!=null) {
				RuntimeActivitySet runningAS = rtASStep.getRuntimeActivitySet();
				containingAs = runningAS.getActivitySet();
				Object _foundationKeyed = runningAS.getValue("foundationObject");
				//foundationKeyed value is only accepted if it is one of following classes
				//WorkCenter, Carrier, Equipment and ProductionLine
				if(_foundationKeyed!=null) {
					if(_foundationKeyed instanceof WorkCenter 
							|| _foundationKeyed instanceof Carrier
							|| _foundationKeyed instanceof Equipment
							|| _foundationKeyed instanceof ProductionLine) {
						foundationKeyed = (Keyed) _foundationKeyed;
					}
				}
				Object _functionName = runningAS.getValue("functionName");
				if(_functionName!=null && _functionName instanceof String) {
					functionName = (String)_functionName;
				}
				Object _operationProvider = runningAS.getValue("operationProvider");
				if(_operationProvider!=null && _operationProvider instanceof IOperationProvider) {
					operationProvider = (IOperationProvider) _operationProvider;
				}
			}
			else {
				EventLog.writeError(this.getBaseName()+"::getRequiredValuesFromASVariables RuntimeActivitySetStep rtASStep is NULL");
			}
		} catch (Exception e) {
			EventLog.writeError(e.getMessage(), this, "getRequiredValuesFromASVariable");
		}
		
		// The three checks are independent and run even after an exception, so one response can
		// carry up to three errors, one per missing value.
		if (foundationKeyed == null) {
			Exception e = new Exception("foundationObject variable contains NULL value");
			response.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
		}

		if (functionName == null) {
			Exception e = new Exception("functionName variable contains NULL value");
			response.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
		}

		if (operationProvider == null) {
			Exception e = new Exception("operationProvider variable contains NULL value");
			response.addError(new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer()));
		}

		return response;
	}
	
	/**
	 * Returns null on success, and also when the parent is neither container type; a Response is
	 * built only when an exception escapes, so callers must treat null as success.
	 */
	protected Response findFSInstance_() {
		Response r = null;
		IActivity parent = getParent();
		try {
			if ( parent instanceof ActivityContainer ) {		
				this.startedInActivitySet( (ActivityContainer) parent);
			}
			else if ( parent instanceof ActivityEventContainer ) {		
				this.retrieveFSActivityInEventSheet( ((ActivityEventContainer)parent).getParent() );
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "findFSInstance");
			com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer());
			r = new Response(error);
		}
		return r;
	}
	
    /**
     * Scans only the top-level children of the current event sheet for one named ActivityEvents,
     * compared case-insensitively. The loop does not break, so the last matching EventContainer
     * wins. Both failure cases throw, and findFSInstance_ turns them into an error Response.
     */
    private void startedInActivitySet(ActivityContainer parent) throws Exception {
		Environment env = parent.getEnvironment();
		if ( (Object) env instanceof EventSheetEnvironment) {
			EventSheetEnvironment eEnv = (EventSheetEnvironment) (Object) env;
			EventComponent eventComponent = null;
			EventContainer ec = null;
			EventSheet evts = eEnv.getCurrentEventSheet();

			for(int i=0; i<evts.getChildCount(); i++) {
				eventComponent = evts.getChild(i);
				if ( "ActivityEvents".equalsIgnoreCase( eventComponent.getName() ) ) {
					if ( (Object) eventComponent instanceof EventContainer ) {
						ec = (EventContainer) (Object) eventComponent;
					}
				}
			}
			if ( ec == null ) {
				throw new Exception("No ActivityEvents found");
			}
			this.retrieveFSActivityInEventSheet(ec);
			return;
		}
		else {
			throw new Exception("This Activity is not running in an EventSheet environment");
		}
    }
	
    /**
     * Walks direct children only and stops at the first match; if nothing matches,
     * operationProvider keeps whatever value it already had.
     */
    protected void retrieveFSActivityInEventSheet(EventContainer ec) {
		IActivity act;
		EventComponent eventComponent;
		EventComponent[] ecs = ec.getChildren();
		for(int j=0; j<ecs.length;j++) {
			eventComponent = ecs[j];
			if ( eventComponent instanceof ActivityEventContainer ) {
				ActivityEventContainer aec =(ActivityEventContainer) eventComponent;
				//we have hard coded class name to locate the FS activity instance
				if ( aec.getActivityClass().equalsIgnoreCase( FoundationServer23.class.getName() ) ) {
					act = aec.getActivity();
					FoundationServer23 fs = (FoundationServer23)act;
					Keyed fsFoundationKeyed = fs.getFoundationKeyed();
					//find the FoundationServer activity instance that is associated to the same 
					//WorkCenter/Equipment/Carrier/ProductionLine as this Activity instance does
					if(fsFoundationKeyed!=null && foundationKeyed!=null) {
						// Both the key and the concrete class name must agree, so a WorkCenter and
						// an Equipment that share a key are not confused.
						if(fsFoundationKeyed.getKey()==foundationKeyed.getKey() && 
								fsFoundationKeyed.getClass().getName().equals(foundationKeyed.getClass().getName())) {
							operationProvider = fs;
							return;
						}
					}
				}
			}
		}
	}
}
