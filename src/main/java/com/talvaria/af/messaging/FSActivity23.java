/*
 * Abstract base for activities that collect a runtime context and broadcast messages built from
 * it. getRequiredValuesFromASVariables fills the protected fields with the foundation object,
 * function name, operation provider and, when run inside an activity set, the activity set itself.
 * It reads them from the parent step's runtime activity set, or from the top form when the parent
 * is an ActivityProxy. It must run before the broadcast methods, which read those fields.
 * Broadcasts go through the operation provider when its message server is ready, and otherwise
 * through the shared JGroupConnector prepared by initilizeConnector, whose connected state is
 * tracked through the connected listener callback.
 */
package com.talvaria.af.messaging;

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
import com.allevia.compatibility.ui.ActivityProxy;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.af.foundationserver.IOperationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.jgroups.Address;
import org.jgroups.Message;

public abstract class FSActivity23 extends Activity implements IJGroupListener
{
	protected ItemDescriptor[] configurations = null;
	protected ItemDescriptor[] inputDescriptors = null;
	protected ItemDescriptor[] outputDescriptors = null;

	protected JGroupConnector jgroupConnector;
	/**
	 * Set to true either in initilizeConnector when the connector is already connected or later by
	 * the connected callback; nothing in this class sets it back to false.
	 */
	protected boolean jgroupConnectorConnected;
	protected String clusterName;

	// These values are available if activity is running as Runtime
	protected Keyed foundationKeyed = null;
	protected String functionName = null;
	protected IOperationProvider operationProvider = null;
	protected ActivitySet activitySet = null;
	
	protected FSActivity23() {
		super();
	}

	/**
	 * The parent's type picks the source of the values, and any value the source lacks leaves the
	 * field as it was. When the parent is neither kind, only the final check runs against the
	 * current field values. The check reports the first missing value in the order foundation
	 * object, function name, operation provider.
	 */
	public Response getRequiredValuesFromASVariables() {
		ActivityProxy activityProxy = null;
		Form topParentControl = null;
		Object controlProperty = null;
		ArrayList allControls = null;
		Object inputItemValue = null;

		IActivity thisParent = getParent();

		if(thisParent instanceof ActivityContainer) {
			// Any exception here, such as a null runtime activity set, is only logged, so the
			// check below then reports whichever value is still missing.
			try {
				// Get values from the Runtime Activity Set of the parent step
				RuntimeActivitySetStep runtimeActivitySetStep = ((ActivityContainer)thisParent).getParentRuntimeStep();
				if(runtimeActivitySetStep != null) {
                    RuntimeActivitySet runTimeAs = runtimeActivitySetStep.getRuntimeActivitySet();
                    // Kept so that the broadcast methods can put the activity set's name into each
                    // message.
                    this.activitySet = runTimeAs.getActivitySet();

					Object foundationObjVarVal = runTimeAs.getValue("foundationObject");
					if(foundationObjVarVal != null) {
						// Only these four foundation types are accepted; any other value leaves
						// foundationKeyed unchanged and may fail the check below.
						if(foundationObjVarVal instanceof WorkCenter ||
						   foundationObjVarVal instanceof Carrier ||
						   foundationObjVarVal instanceof Equipment ||
						   foundationObjVarVal instanceof ProductionLine) {
							this.foundationKeyed = (Keyed)foundationObjVarVal;
						}
					}
					foundationObjVarVal = runTimeAs.getValue("functionName");
					if(foundationObjVarVal != null && foundationObjVarVal instanceof String) {
						this.functionName = (String)foundationObjVarVal;
					}
					foundationObjVarVal = runTimeAs.getValue("operationProvider");
					if(foundationObjVarVal != null && foundationObjVarVal instanceof IOperationProvider) {
						this.operationProvider = (IOperationProvider)foundationObjVarVal;
					}
				} /* end of if(runtimeActivitySetStep != null) */
			} catch(Exception ex) {
				EventLog.writeError(ex.getMessage(), this, "getRequiredValuesFromASVariable");
			}
		} else if(thisParent instanceof ActivityProxy) {
			// Get values from Wizard
			// get the top most control/(control without parent) here it is Form
			activityProxy = (ActivityProxy)thisParent;
			// Unlike the activity set branch, this branch has no try, so an exception from the
			// form calls reaches the caller.
			topParentControl = activityProxy.getTopParent();

			// get Foundation Object name set in the Form
			controlProperty = topParentControl.getProperty("foundationObject");
			if ( (controlProperty != null) && (controlProperty instanceof Keyed)) {
				this.foundationKeyed = (Keyed)controlProperty;
			}

			// get the FunctionName set on the Form
			controlProperty = topParentControl.getProperty("functionName");
			if ( (controlProperty != null) && (controlProperty instanceof String)) {
				this.functionName = controlProperty.toString();
			}

			// get the operationProvider from the ActivityTester activityProxy control on the Form
			allControls = (ArrayList)topParentControl.getAllControls();
			for(int i = 0; i < allControls.size(); i++) {
				controlProperty = allControls.get(i);
				if ( (controlProperty != null) && (controlProperty instanceof ActivityProxy)) {
					activityProxy = (ActivityProxy)controlProperty; 
					// The class name is compared case-insensitively. Because continue is the last
					// statement in the loop, the scan goes on, and a later matching tester holding
					// a valid provider replaces an earlier one.
					if(activityProxy.getActivityClass().
							equalsIgnoreCase("com.talvaria.foundationserver.ActivityTester")) {
						inputItemValue = activityProxy.getInputItem("operationProvider");
						if ( (inputItemValue != null) && (inputItemValue instanceof IOperationProvider)) {
							this.operationProvider = (IOperationProvider)inputItemValue;
						}
						continue;
					}/* end of if(activityProxy.getActivityClass().equalsIgnoreCase(...)) */
				}/*end of if ( (controlProperty != null) && (controlProperty instanceof ActivityProxy)) */
			}/*end of for(int i = 0; i < allControls.size(); i++) */
		}/* end of else if(thisParent instanceof ActivityProxy) */

		// to Verify if initialized properly
		if(this.foundationKeyed == null) {
			// The error is tied to the default server because no foundation object is available to
			// attach it to.
			Exception exc = new Exception("foundationObject variable contains NULL value");
			com.allevia.compatibility.client.Error error = 
									new com.allevia.compatibility.client.Error(exc, ServerImpl.getDefaultServer());
			return new Response(error);
		} else if(this.functionName == null) {
			Exception exc = new Exception("functionName variable contains NULL value");
			com.allevia.compatibility.client.Error error = 
					new com.allevia.compatibility.client.Error(exc, ServerImpl.getDefaultServer());
			return new Response(error);
		} else if(this.operationProvider == null) {
			Exception exc = new Exception("operationProvider variable contains NULL value");
			com.allevia.compatibility.client.Error error = 
									new com.allevia.compatibility.client.Error(exc, ServerImpl.getDefaultServer());
			return new Response(error);
		}
		// A Response with no error tells the caller that all three values are set.
		return new Response();
	}

	/**
	 * Builds a custom message, using an empty activity set name when none is known. It returns -1
	 * when neither the provider nor the connector can send.
	 */
	protected int broadcastMessage(Object broadcastContent) {
		String tmpStr = "";
		int returnVal = -1;

		if(this.activitySet != null) {
			tmpStr = this.activitySet.getName();
		}
		FS20Message  message = FS20Message.create_CUSTOM_MSG(this.foundationKeyed, 
				this.functionName, 
				tmpStr, 
				broadcastContent);
		// The operation provider is preferred whenever its message server reports ready; the
		// connector is only a fallback.
		if(operationProvider != null && operationProvider.messageServerReady() == true) {
			returnVal = operationProvider.broadcastMessage(message);
		} else {
			if(this.isConnectorAvailable()) {
				returnVal = this.jgroupConnector.broadcastMessage(message);
			}
		}
		return returnVal;
	}
	
	/**
	 * Broadcasts an Activity Set message built from this activity's foundation object,
	 * function name and Activity Set name.
	 * @param foundationKeyed not used; the message uses the foundationKeyed field
	 * @param broadcastContent the message content
	 * @return the broadcast result, -1 if no channel was available
	 */
    protected int broadcastActivitySetMessage(Keyed foundationKeyed, HashMap<?,?> broadcastContent)
    {
    	int returnVal = -1;
		// Same channel choice as broadcastMessage, but the message is built as an activity set
		// broadcast. The foundationKeyed parameter is ignored in favour of the field.
		String tmpStr = (this.activitySet == null) ? "" :this.activitySet.getName();
		FS20Message message = FS20Message.create_AS_BROADCAST_MSG(this.foundationKeyed, 
				                                                  functionName, 
																   tmpStr, 
																   broadcastContent);
		if(this.operationProvider != null && this.operationProvider.messageServerReady() == true ) {
			returnVal = this.operationProvider.broadcastMessage(message);
		} else {
			if(this.isConnectorAvailable()) {
				returnVal = this.jgroupConnector.broadcastMessage(message);
			}
		}
    	return returnVal;
    }

    /**
     * Each failed check writes an error, so callers that try the connector repeatedly log once per
     * attempt.
     */
    protected boolean isConnectorAvailable() {
    	boolean isAvailable = false;
    	
    	if(this.jgroupConnector != null && this.jgroupConnectorConnected == true) {
    		isAvailable = true;
    	} else {
			// For example, a null connector that is not connected produces a text ending in "not
			// available not connected.".
			EventLog.writeError("FS20Activity::isCommunicatorAvailable " +
                    "communication channel " + 
                    ((this.jgroupConnector == null) ? "not available" : " ") + 
                    ((this.jgroupConnectorConnected) ? " " : "not connected.")   				
				);
    	}
		return isAvailable;
    }

    /**
     * initialize connector for broad cast
     * 
     * @param secName name of the list holding the connector settings
     * @param cName cluster name
     */
    protected void initilizeConnector(String secName, String cName) {
		this.clusterName = cName;
		try {
	    	// An existing shared instance is reused; a new one is built from the named settings
	    	// list only when none exists and both names are given.
	    	this.jgroupConnector = JGroupConnector.getInstance();
	    	if(jgroupConnector == null && cName != null && secName != null)	{
		    	this.jgroupConnector = JGroupConnector.getInstance(this.getFunctions().getList(secName), this.clusterName);
	    	}
	    	if(this.jgroupConnector != null) {
	    		// Registering this activity lets the connected callback set
	    		// jgroupConnectorConnected once a background connect succeeds.
	    		this.jgroupConnector.addListener(this);
		    	if(this.jgroupConnector.isConnected() == true) {
		    		this.jgroupConnectorConnected = true;
		    	} else {
		    		// The connect runs on its own thread so that initialisation does not wait on
		    		// it; until the callback arrives, isConnectorAvailable reports false.
		    		Thread connectThread = new Thread() {
		    			public void run() {
		    				jgroupConnector.connect();
		    			}
		    		}; //end of anonymous thread class definition
		    		connectThread.start();
		    	}
	    	}
		}catch (Exception e) {
			// After a failure the connector field may already be set while the connected flag
			// stays false.
			EventLog.logException(e, this, "joinJGroup");
			e.printStackTrace();
		}		
	}
	
/*-----------------------------------------------------------------------------------------------------------------
  / Implementation of methods required by IJGroupListener
  ------------------------------------------------------------------------------------------------------------*/
    public void connected(String serverName) {
    	// Only a notice for this activity's own cluster counts, compared ignoring case; when
    	// clusterName is null the flag stays unchanged.
    	if(serverName.equalsIgnoreCase(this.clusterName)){
    		this.jgroupConnectorConnected = true;
    	}
    }/* end of connected(String serverName)*/
    
    /**
     * Incoming messages and membership changes are ignored by this base class.
     */
    public void messageReceived(Message arg0) {
    }/*end of messageReceived(Message arg0)*/
    
    public void membershipChanged(Vector<Address> arg0) {
    }/*end of membershipChanged(Vector<Address> arg0)*/
    

}
