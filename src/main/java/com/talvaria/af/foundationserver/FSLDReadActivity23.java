/*
 * Reads LiveData tag values and publishes them as the readResult output. The descriptor methods
 * build and cache the output, configuration and input lists. inputItemSet stores each incoming
 * input in a field, and activityExecute checks those fields, waits for LiveData to start and then
 * reads. The read goes through the operation provider, by application name or by function name
 * plus group index. reset restores the input fields to their defaults between runs, and the
 * operation provider must be non-null by the time activityExecute reaches the wait loop.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;

import java.util.ArrayList;

/**
 * An Activity providing support to Foundation live data read services
 */
public final class FSLDReadActivity23 extends FSCustomActivity23 {
	private static final String DESCRIPTION = "Non-GUI Activity to support Live Data Read operation. It can only be used inside an ActivitySet which is configured as a Function.";
	/**
	 * -1 means unset; the function-name path in activityExecute accepts only 0 or 1.
	 */
	private int groupIndex = -1;
	/**
	 * Null when unset or blank; when non-null it takes precedence over functionName in choosing
	 * which read to perform.
	 */
	private String applicationName;
	private String[] ldTagDefinitions;
	/**
	 * Starts at 100, as reset() restores it.
	 */
	private long milliSecondsTimeout = 100;
	/**
	 * shutdown interrupts this thread if it is set.
	 */
	private ReadThread readThread;
	
	public FSLDReadActivity23() {
		super();
		this.setDefaultValue();
	}
	
	/**
	 * To report this Activity description
	 */
	public String getActivityDescription() {
		return DESCRIPTION+" (build number "+FoundationVersion.getBuildInfo()+")";
	}

	/**
	 * To report this Activity baseName
	 */
	@Override
	public String getBaseName() {
		// The base name differs from the class name; it prefixes log messages and names the
		// ReadThread.
		return "FS20LDReadActivity";
	}

	/**
	 * To report this Activity's supported activity events
	 */
	public String[] getActivityEvents() {
		// Null reports that this activity has no activity events.
		return null;
	}

	/**
	 * To report this Activity's supported output variables
	 */
	public ItemDescriptor[] outputDescriptors() {
		// Built lazily once and cached in the inherited field, so later calls return the same
		// array.
		if ( outputDescriptors == null) {
			outputDescriptors = new ItemDescriptor[1];
			ItemDescriptor id = null;			
			Object[] prop = null;
			Class<?> oClass = FSLDReadActivity23.class;
			
			//-----------------------------------------------------------------------------------------

			prop = new Object[ 2 ];
			prop[0] = "shortDescription";
			prop[1] = "The values read from LiveData";
			id = ItemDescriptor.createItemDescriptor(	oClass, 
														"readResult", 
														ArrayList.class, 
														prop );
			outputDescriptors[0] = id;
		}
		return outputDescriptors;
	}

	/**
	 * To report this Activity's supported configuration variables
	 */
	@Override
	public ItemDescriptor[] configurationDescriptors() {
		if ( configurations == null) {
			// Because the class is final, the this.getClass() used for the second entry is the
			// same class as FSLDReadActivity23.class.
			configurations = new ItemDescriptor[2];
			ItemDescriptor id = null;			
			Object[] prop = null;
			
			//-----------------------------------------------------------------------------------------

			prop = new Object[ 2 ];
			prop[0] = "shortDescription";
			prop[1] = "The description for this object. Maximum 255 characters.";
			id = ItemDescriptor.createItemDescriptor(	FSLDReadActivity23.class, 
														"description", 
														String.class, 
														prop );
			configurations[0] = id;

			//-----------------------------------------------------------------------------------------

			prop = new Object[ 2 ];
			prop[0] = "shortDescription";
			prop[1] = "Defines the Application Name.";
			id = ItemDescriptor.createItemDescriptor(	this.getClass(), 
														"ApplicationName", 
														String.class, 
														prop );
			configurations[1] = id;
		}
		return configurations;
	}

	/**
	 * To report this Activity has any specific notifications on configuration item being set
	 */
	protected void configurationItemSet(String arg0, Object arg1) {
	}

	/**
	 * To report this Activity has any specific notifications on configuration item being retrieved
	 */
	protected void configurationLoaded() {
	}

	/**
	 * To report this Activity's supported input variables
	 */
	public ItemDescriptor[] inputDescriptors() {
		if ( inputDescriptors == null) {
			// These four input names are the strings that inputItemSet compares
			// case-insensitively.
			inputDescriptors = new ItemDescriptor[4];
			ItemDescriptor id = null;			
			Object[] prop = null;
			Class<?> iClass = FSLDReadActivity23.class;
			
			//-----------------------------------------------------------------------------------------

			prop = new Object[ 2 ];
			prop[0] = "shortDescription";
			prop[1] = "ArrayList of TagDefinition strings";
			id = ItemDescriptor.createItemDescriptor(	iClass, 
														"tagDefinitions", 
														ArrayList.class, 
														prop );
			inputDescriptors[0] = id;			
//-----------------------------------------------------------------------------------------

			prop = new Object[ 2 ];
			prop[0] = "shortDescription";
			prop[1] = "Timeout in milliseconds.";
			id = ItemDescriptor.createItemDescriptor(	iClass, 
														"milliSecondsTimeout", 
														Long.class, 
														prop );
			inputDescriptors[1] = id;			

			//-----------------------------------------------------------------------------------------

			prop = new Object[ 2 ];
			prop[0] = "shortDescription";
			prop[1] = "LiveData group index.";
			id = ItemDescriptor.createItemDescriptor(	iClass, 
														"groupIndex", 
														Integer.class, 
														prop );
			inputDescriptors[2] = id;			
//-----------------------------------------------------------------------------------------

			prop = new Object[ 2 ];
			prop[0] = "shortDescription";
			prop[1] = "Application name.";
			id = ItemDescriptor.createItemDescriptor(	iClass, 
														"applicationName", 
														String.class, 
														prop );
			inputDescriptors[3] = id;			
		}
		return inputDescriptors;
	}

	/**
	 * To report this Activity's any specific notifications on input variable being set
	 */
	protected void inputItemSet(String inputName, Object value) {
		EventLog.Write(getBaseName()+" inputItemSet ("+inputName+"="+value+")");
		if("tagDefinitions".equalsIgnoreCase(inputName)) {
			if(value!=null && (value instanceof ArrayList)) {
				try {
					ArrayList<String> values = (ArrayList<String>)value;
					// An empty list or a non-ArrayList value leaves the previous ldTagDefinitions
					// in place; for example, setting an empty list after a two-tag list keeps the
					// two tags until reset.
					if(values!=null && values.size()>0) {
						ldTagDefinitions = new String[values.size()];
						values.toArray(ldTagDefinitions);
					}
				} catch (Exception e) {
					EventLog.writeError(e.getMessage(), this, "inputItemSet("+inputName+")");
				}
			}
		}
		else if("milliSecondsTimeout".equalsIgnoreCase(inputName)) {
			// Values of another type, such as an Integer 500, are ignored and the previous timeout
			// is kept.
			if(value!=null && (value instanceof Long)) {
				try {
					milliSecondsTimeout = (Long)value;
				} catch (Exception e) {
					milliSecondsTimeout = 100;
				}
			}
		}
		else if("groupIndex".equalsIgnoreCase(inputName)) {
			// Non-Integer values are ignored, so groupIndex keeps its previous value, -1 after
			// reset.
			if(value!=null && (value instanceof Integer)) {
				try {
					groupIndex = (Integer)value;
				} catch (Exception e) {
					groupIndex = -1;
					EventLog.writeError(e.getMessage(), this, "inputItemSet("+inputName+")");
				}
			}
		}
		else if("applicationName".equalsIgnoreCase(inputName)) {
			try {
				// A non-String value throws ClassCastException, which is logged and leaves the old
				// value. Whitespace-only names become null, so activityExecute treats them as
				// unset.
				applicationName = (String)value;
				if(applicationName!=null && applicationName.trim().length()==0) {
					applicationName = null;
				}
			} catch (Exception e) {
				EventLog.writeError(e.getMessage(), this, "inputItemSet("+inputName+")");
			}
		}
	}

	/**
	 * Interrupts the read thread if one exists
	 */
	public void shutdown() {
		if(readThread!=null) {
			readThread.interrupt();
		}
	}

	/**
	 * To activate a valid operation handle in Live Data read and delegate the operation to the activated operation handle
	 */
	@Override
	public Response activityExecute() {
		Response activityExecuteResponse = null;
		IActivity parent = getParent();
		// Activity-set variables are read only when the parent is an ActivityContainer; any
		// missing variable ends the run with that error response.
		if(parent instanceof ActivityContainer) {
			activityExecuteResponse = super.getRequiredValuesFromASVariables();
			if(activityExecuteResponse.isError()) {
				EventLog.writeError(getBaseName()+" activityExecute returned - See log file for details.");
				return activityExecuteResponse;
			}
		}
		if(this.applicationName==null && this.functionName == null) {
			String message = getBaseName()+" activityExecute returned on illegal operation request "+"applicationName"+" and "+"functionName"+" are all NULL";
			EventLog.writeError(message);
			Exception e = new Exception(message);
			com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer());
			activityExecuteResponse = new Response(error);
			return activityExecuteResponse;
		}
		else if(this.applicationName==null&&this.functionName!=null && groupIndex!=0 && groupIndex!=1) {
			String message = getBaseName()+" illegal "+"groupIndex"+" ("+groupIndex+")";
			EventLog.writeError(message);
			Exception e = new Exception(message);
			com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(e, ServerImpl.getDefaultServer());
			activityExecuteResponse = new Response(error);
			return activityExecuteResponse;
		}
		// Under an ActivityEventContainer parent no read happens, and an OK response is returned.
		if ( !(parent instanceof ActivityEventContainer) ) {
			//use synchronous processing even as this operation may block for max milliSecondsTimeout to complete the requested live data read
			long sleepTime = 100;
			// Waiting is counted in 100 ms steps: with the default timeout of 100, at most one
			// sleep happens (0 < 100, then 100 stops the loop). A timeout of 250 allows sleeps at
			// 0, 100 and 200, so up to 300 ms.
			long totalWaitingTime = 0;
			String operationName = null;
			if(applicationName!=null) {
				operationName = applicationName;
			}
			else {
				operationName = functionName;
			}
				
			// wait for LiveData to start, unless the parent has failed (state 6)
			while(!(operationProvider.isLiveDataStarted(operationName)) && totalWaitingTime<milliSecondsTimeout && super.getParent().getState()!=6) {
				try {
					Thread.sleep(sleepTime);
					totalWaitingTime+=sleepTime;
				}
				catch (Exception e1) {
					// An interrupt or other exception during sleep ends the wait early, and the
					// check below then decides.
					break;
				}
			}
			// Rechecked after the loop, so LiveData that started during the last sleep still
			// proceeds.
			if(!operationProvider.isLiveDataStarted(operationName)) {
				EventLog.Write("LiveData is not available after "+this.milliSecondsTimeout+" milliseconds");
				Exception e = new Exception("LiveData is not available after "+this.milliSecondsTimeout+" milliseconds");
				// This error is tied to foundationKeyed rather than to the default server used by
				// the validation errors.
				com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(foundationKeyed, e);
				activityExecuteResponse = new Response(error);
				return activityExecuteResponse;
			}
			ArrayList liveDataResult = null;
			try {
				// When both names are set, applicationName wins.
				if(applicationName!=null) {
					liveDataResult = operationProvider.readLiveData(applicationName, this.ldTagDefinitions, milliSecondsTimeout);
				}
				else if(functionName!=null && (groupIndex==0 || groupIndex==1)) {
					liveDataResult = operationProvider.readLiveData(functionName, groupIndex, this.ldTagDefinitions, milliSecondsTimeout);
				}
				// The output is set even when the read returned null.
				this.setOutputItem("readResult", liveDataResult);
			}
			catch (Exception e) {
				EventLog.logException(e, this, "fsActivity::readLiveData");
				com.allevia.compatibility.client.Error error = new com.allevia.compatibility.client.Error(foundationKeyed, e);
				activityExecuteResponse = new Response(error);
			}
		}
		else {
			//when used in dynamic event, it is not supported at this time
			EventLog.Write("This run-time environment is not supported this time");
		}
		//assume everything OK
		if ( activityExecuteResponse == null ) {
			activityExecuteResponse = new Response();
		}
		EventLog.Write(getBaseName()+"::activityExecute returned response "+activityExecuteResponse.isOk());
		return activityExecuteResponse;
	}

	/**
	 * To reset this Activity instance's attributes with default values set
	 */
	@Override
	public void reset() {
		// functionName and operationProvider also keep their values, since they are refreshed from
		// activity-set variables on the next run.
		super.reset();
		this.applicationName = null;
		this.groupIndex = -1;
		this.ldTagDefinitions = null;
		this.milliSecondsTimeout = 100;
		//foundationKeyed is not reset here
	}

	/**
	 * To start execution properly
	 */
	@Override
	public void startup() {
	}

	private void doRead() {
		// Reads by functionName through the overload without a group index.
		ArrayList liveDataResult = operationProvider.readLiveData(functionName, this.ldTagDefinitions, milliSecondsTimeout);
		this.setOutputItem("readResult", liveDataResult);
	}
	
	private void setDefaultValue() {
		// Seeds the ApplicationName configuration item with a default value.
		this.configurationItems.put("ApplicationName", "Customer_Application");
	}
	
	/**
	 * Polls the way activityExecute does, but only by functionName and without checking the
	 * parent's state; it reads on success and otherwise logs an error.
	 */
	class ReadThread extends Thread {
		private long timeoutMilliSeconds;

		public ReadThread(long timeoutMilliSeconds) {
			super(FSLDReadActivity23.this.getBaseName()+"_ReadThread");
			this.timeoutMilliSeconds = timeoutMilliSeconds;
		}

		@Override
		public void run() {
			long sleepTime = 100;
			long totalWaitingTime = 0;
			while(!(operationProvider.isLiveDataStarted(functionName)) && totalWaitingTime<timeoutMilliSeconds) {
				try {
					Thread.sleep(sleepTime);
					totalWaitingTime+=sleepTime;
				}
				catch (Exception e) {
					break;
				}
			}
			if(operationProvider.isLiveDataStarted(functionName)) {
				doRead();
			}
			else {
				EventLog.writeError(FSLDReadActivity23.this.getBaseName()+" (running as a stand-alone Activity) aborted "+"after "+timeoutMilliSeconds+" milliseconds as LiveData has not been started");
			}
		}
	}
}
