package com.talvaria.af.messaging;

import com.allevia.compatibility.client.Response;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.af.foundationserver.FSCustomActivity23;
import com.talvaria.af.utility.FoundationVersion;

import java.util.HashMap;

/**
 * This class is intended to be used as an Activity within an ActivitySet.
 * It broadcasts Activity Set messages.
 */
@SuppressWarnings({ "unused", "serial" })
public final class FSASMessageSenderActivity23 extends FSCustomActivity23 {
	private ItemDescriptor[] configurations = null;
	private ItemDescriptor[] inputDescriptors = null;
	
	/**
	 * Constructor
	 */
	 public FSASMessageSenderActivity23()
	 {
		super();
		setDefaultValue();
	}

	/**
	 * Defines the set of ItemDescriptors supported by the custom activity
	 * during the configuration phase.
	 * @return ItemDescriptor[] the set of configuration items to an Activity.
	 */
	@SuppressWarnings("rawtypes")
	public ItemDescriptor[] configurationDescriptors() {
		// Built on first call and cached per instance.
		if ( configurations == null ) {
			Class activityClass = this.getClass(); 
			ItemDescriptor[] tmpArray = new ItemDescriptor[] {
			 ItemDescriptor.createItemDescriptor(FSASMessageSenderActivity23.class, "description", String.class,
						new Object[] { "shortDescription", "The description for this object. Maximum 255 characters."}),
					ItemDescriptor.createItemDescriptor(activityClass, "ApplicationName", String.class,
						new Object[]{"shortDescription", "Defines the Application Name."})
			};            
			configurations = tmpArray;
		}
		return configurations;
	}//configurationDescriptors

	/**
	 * Inform the activity set of the input items to our Activity.
	 * @return ItemDescriptor[] the set of input items to our Activity.
	 */
	public ItemDescriptor[] inputDescriptors() {
		// Single input, the HashMap that is broadcast.
		if(inputDescriptors == null)  {
			ItemDescriptor[] tmpArray = new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(FSASMessageSenderActivity23.class, "asRuntimeMessage", HashMap.class,
						new Object[] {"shortDescription", "Message to broadcast on JGroup Channel"})
	        };            
			inputDescriptors = tmpArray;
		}
		return inputDescriptors;
	}
	
	/**
	 * Inform the activity set of the output items from our Activity.
	 * @return ItemDescriptor[] the set of output items from our Activity.
	 */
	public ItemDescriptor[] outputDescriptors() {
		// No outputs; the broadcast result is carried in the Response instead.
		return null;
	}

	/**
 	 * Performs any steps necessary to abort execution of the Activity.
 	 * This activity does nothing here.
	 */
	public void shutdown() {
		// !!! Customer CODE
	}

	/** 
	 * This is the method that is executed when the custom activity is launched. 
	 * Reads the required Activity Set variables when hosted by an Activity Set
	 * and broadcasts the input item asRuntimeMessage.
	 * @return a Response object.
	 */
	@Override
	public Response activityExecute() {
		Response response = null;
		
		IActivity thisParent = getParent();
		// Activity Set variables are read only under an ActivityContainer parent. A failed lookup
		// is logged and returned before the input item is read.
		if ( thisParent instanceof ActivityContainer ) {
			response = getRequiredValuesFromASVariables();
			if ( response.isError() == true ) {
				EventLog.writeError(this.getBaseName() + " activityExecute returned - See log file for details.");
				return response;
			}
		}
		
		// A new Response replaces the lookup's result, so only errors found below or the broadcast
		// result are returned.
		response = new Response();
		HashMap<?,?> broadcastContent = (HashMap<?,?>)getInputItem("asRuntimeMessage");

		// Each missing value is logged on its own line, then one error response covers both.
		if(this.containingAs == null || broadcastContent == null) {
			if(this.containingAs == null) {
				EventLog.writeError(this.getBaseName() + "::activityExecute ActivitySet is NULL");
			}
			if(broadcastContent == null) {
				EventLog.writeError(this.getBaseName() + "::activityExecute Input Item asRuntimeMessage is NULL");
			}
			Exception exc = new Exception("Invalid data - See log file for details.");
			response.addError(new com.allevia.compatibility.client.Error(this.foundationKeyed, exc));
			EventLog.logException(exc, this, "activityExecute");
		} else {
			// The broadcast return code is stored as the result. The response is not marked as an
			// error whatever code comes back.
			int returnVal = this.operationProvider.broadcastActivitySetMessage(this.foundationKeyed, this.functionName, 
					this.containingAs.getName(), broadcastContent);
			response.setResult(new Integer(returnVal));
		}
		return response;
	}

	/**
	 * Starts up the activity.
	 * This method allows the activity to perform initialisation work
	 * when the activities are started up.
	 */
	public void startup() {
		// !!! Customer CODE
	}


	/**
	 * A callback mechanism called when the activity's configuration state,
	 * as opposed to the value of the activity's configuration parameters,
	 * has changed.
	 */
	protected void configurationLoaded() {
		// default implementation is to do nothing
	}//configurationLoaded


    /**
     * Called when the configuration of the activity is changed by the
     * user. The activity should reset any internal variables that might
     * be affected by the value of the parameter(s) passed in, and may
     * modify the value of the parameter(s) passed in.
     */
	protected void configurationItemSet(String name, Object value) {
		// default implementation is to do nothing
	}

	/*-------------------------------------------
	 * Private methods
	 -----------------------------------------*/
	private void setDefaultValue()	{
	   // Default application name until configuration sets one.
	   configurationItems.put("ApplicationName", "Customer_Application");
	}

    /**
     * Called to assign an additional value to one of the activity's
     * input items.
	 */
	protected void inputItemSet(String name, Object input) {
		// default implementation is to do nothing
	}

	/**
	 * Returns a textual description of the activity.
	 */
	public String getActivityDescription() {
		return "Non-GUI Activity to broadcast message (build number " + FoundationVersion.getBuildInfo() + ")";
	}//getActivityDescription


	/**
	 * Returns a string describing the base name of the class.
	 * @return (String) base name of the class.
	 */
	public String getBaseName() {
		return "FS20ASMessageSenderActivity";
	}

	/**
	 * Inform the Activity Set of the events produced by our Activity.
	 * This activity produces no events.
	 * @return String[] containing the events supported
	 * */
	public String[] getActivityEvents() {
		// Returns null, not an empty array, to mean no events.
		return null;
	}//getActivityEvents

}
