package com.talvaria.af.messaging;

import com.allevia.compatibility.client.Response;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.utility.FoundationVersion;

import java.util.Date;
import java.util.HashMap;

/**
 * This class is intended to be used as an Activity within an ActivitySet.
 * It receives Activity Set broadcast messages and copies its inputs to its outputs.
 */
public final class FSASMessageReceiverActivity23 extends Activity
{
	private ItemDescriptor[] configurations = null;
	private ItemDescriptor[] inputDescriptors = null;
	private ItemDescriptor[] outputDescriptors = null;
	/**
	 * Counts inputItemSet calls since startup, not distinct names, so one item set twice counts
	 * twice. activityExecute waits for this to equal the number of input descriptors (five).
	 */
	private volatile int inputItemSetCount;

	// creation time, used as an identifier of this instance
	private long instanceId = (new Date()).getTime();

	public FSASMessageReceiverActivity23() {
		super();
		setDefaultValues();
	}

	public long getInstanceId() {
		return this.instanceId;
	}

	/**
	 * Returns the complete set of ItemDescriptors supported by this
	 * Activity during its configuration phase.
	 */
	public ItemDescriptor[] configurationDescriptors()
	{
		// Built on first call and cached for the life of this instance.
		if ( configurations == null ) {
			ItemDescriptor[] tmpArray = new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "description", 
						String.class, new Object[] { "shortDescription", "The description for this object. Maximum 255 characters."}),
	            ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName", String.class,
					new Object[]{"shortDescription", "Application Name."})
			};            
			configurations = tmpArray;
		}
		return configurations;
	}//configurationDescriptors

    
	private void setDefaultValues()
	{
		// Default application name, used until configuration supplies another value.
		configurationItems.put("ApplicationName", "Customer_Application");
	}
	
	/**
	 * Called when the activity, or when its hosting Activity Set,
	 * is running, allowing the activity to do what it does.
	 * @return a Response object.
	 */
	public Response activityExecute() {
		Response response = new Response();
		
    	// Polls every 100 ms until all five inputs have been copied or the parent reaches state 6.
    	// There is no other timeout, so a missing input holds this call until the parent stops or
    	// shutdown runs.
    	int millisecond = 0;
    	// 6 is the parent's stopped state
    	while(this.inputItemSetCount < this.inputDescriptors.length && 
    		this.getParent().getState() != 6) {
    	   	millisecond = 100;

    	   	try {
    	   		// Set activityExecute to sleep in 100 milliseconds granularity until inputItemSet has finished copying
    	   		// Input to Output or Parent has been stopped
				Thread.sleep(millisecond);
			} catch (Exception e) {
				// An interrupted sleep is printed and polling goes on; the loop condition is
				// checked again.
				e.printStackTrace();
			}
    	}
    	
    	// A count below five means the parent stopped first. A count above five (an item set more
    	// than once) fails this check too.
    	if(inputItemSetCount != this.inputDescriptors.length) {
    		 response = createErrorResponse(
    								new Exception(this.getBaseName() + "::activityExecute will return with " + 
    										inputItemSetCount + " Input Items"));
    	}
		return response;
	}//activityExecute


    /**
     * Called when the configuration of the activity is changed by the
     * user. The activity should reset any internal variables that might
     * be affected by the value of the parameter(s) passed in, and may
     * modify the value of the parameter(s) passed in.
     */
	protected void configurationItemSet(String name, Object value) {

	}

    /**
     * Called after all of the configuration items have been passed to the
     * activity.  It can be used to verify internal consistency of all
     * of the configuration items and that they are all set properly.
     */
	protected void configurationLoaded() {
		
	}

    /**
     * The abstract method of class Activity, that returns the Activity's base name.
     * The base name is a short name identifying the Activity's class.
     * @return a String containing the base name of this class.
     */
	public String getBaseName() {
		// Also used as the prefix of the error text built in activityExecute.
		return "FS20ASMessageReceiverActivity";
	}//getBaseName(...)
	
	public String[] getActivityEvents() {
		// The single event this activity declares.
		return new String[]{"asMessageReceived"};
	}//getActivityEvents


    /**
     * Called to assign a value to one of the activity's input items.
     * The input is copied to the output item of the same name.
     * @param name the name of the input item
     * @param input the value of the input item
     */
	protected void inputItemSet(String name, Object input) {
		// The output is set before the count goes up, so each counted input already has its output
		// copied.
		setOutputItem(name, input);
		synchronized (this) {
			this.inputItemSetCount += 1;
		}
	}

    /**
     * Starts up the activity; resets the count of set input items.
     */
	public void startup() {
		// Each run starts from zero and waits for a full new set of inputs.
		this.inputItemSetCount = 0;
	}

    /**
     * shuts down the activity
     */
	public void shutdown() {
		// Setting the count to the total lets a waiting activityExecute leave its loop and return
		// a response with no error. If inputDescriptors was never built, the count is left as it
		// is.
		if ( this.inputDescriptors != null ) {
			synchronized (this) {
				this.inputItemSetCount = this.inputDescriptors.length;
			}
		}
	}

	protected void updateAfterExecute() {
		
	}

    /**
     * Returns the set of input items to our Activity.
     * @return the set of input items to our Activity.
     */
	public ItemDescriptor[] inputDescriptors() {
		// These names must match outputDescriptors one for one, because inputItemSet writes each
		// input to the output of the same name.
		if(inputDescriptors == null)  {
			ItemDescriptor[] tmpArray = new ItemDescriptor[] {
		           ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_FO_CLASS_NAME", 
		        		   String.class, new Object[] { "shortDescription", "The class name of the Foundation Object the message is originated"}),
				   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_FO_NAME", 
						   String.class, new Object[] { "shortDescription", "The name of the Foundation Object the message is originated"}),
				   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_FUNCTION_NAME", 
						   String.class, new Object[] {"shortDescription", "The name of the Function the message is originated"}),
				   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_AS_NAME", 
						   String.class, new Object[] {"shortDescription", "The name of the Activity Set the message is originated"}),
				   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "AS_MESSAGE_CONTENT", 
						   HashMap.class, new Object[] {"shortDescription", "The HashMap message content"})
			};
			this.inputDescriptors = tmpArray;
		}
		return inputDescriptors;
	}//inputDescriptors

    /**
     * Returns the set of output items from our Activity.
     * @return the set of output items from our Activity.
     */
	public ItemDescriptor[] outputDescriptors() {
		// Mirrors inputDescriptors exactly; a name found only here would never be set by the
		// input-to-output copy.
		if(outputDescriptors == null)  {
			ItemDescriptor[] tmpArray = new ItemDescriptor[] {
					   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_FO_CLASS_NAME", 
			        		   String.class, new Object[] { "shortDescription", "The class name of the Foundation Object the message is originated"}),
					   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_FO_NAME", 
							   String.class, new Object[] { "shortDescription", "The name of the Foundation Object the message is originated"}),
					   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_FUNCTION_NAME", 
							   String.class, new Object[] {"shortDescription", "The name of the Function the message is originated"}),
					   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "SOURCE_AS_NAME", 
							   String.class, new Object[] {"shortDescription", "The name of the Activity Set the message is originated"}),
					   ItemDescriptor.createItemDescriptor(FSASMessageReceiverActivity23.class, "AS_MESSAGE_CONTENT", 
							   HashMap.class, new Object[] {"shortDescription", "The HashMap message content"})
			};
			this.outputDescriptors = tmpArray;
		}
		return outputDescriptors;
	}//outputDescriptors

	/**
	 * Returns a textual description of the activity.
	 */
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo() + "- Non-GUI Activity to receive broadcast message ";
	}//getActivityDescription
}
