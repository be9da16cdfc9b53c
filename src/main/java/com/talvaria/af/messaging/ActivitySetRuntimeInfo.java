package com.talvaria.af.messaging;

import java.io.Serializable;

/**
 * Represents the actual state of one instance of an activity set.
 */
public class ActivitySetRuntimeInfo implements Serializable {

	// Needed for the serialize/deserialize of objects
    public final static long serialVersionUID = 123456790L;

	// The unique combination of these 4 fields uniquely identifies the activity
    private String functionName;
    /**
     * Only functionName, asName, asStepName and foDbKey are compared in isSameStep;
     * eventDefinition is stored but not compared.
     */
    private String asName;
    private String asStepName;
	private String eventDefinition;
    private long foDbKey;
    
	// The date in string form, as given to the constructor
	private String timeStamp;
	/**
	 * All three times are in 100-nanosecond units and stay 0 until their setters are called.
	 */
	private long activationTime;
	private long startTime;
	private long endTime;
    
    /**
     * The default and only constructor for this object. 
     */
    public ActivitySetRuntimeInfo(String functionName, 
										String asName, 
										String asStepName,
										String eventDefinition,
										String timeStamp,
										long foDbKey) {
		this.functionName = functionName;
		this.asName = asName;
		this.asStepName = asStepName;
		this.eventDefinition = eventDefinition;
		this.timeStamp = timeStamp;
		this.foDbKey = foDbKey;
    }
    
    /**
     * The time stamp string of this activity set.
     * @return The string.
     */
    public String getTimeStamp() {
		return timeStamp;
	}
    
	/**
     * Get the function name associated with this activity set
     * 
     * @return The function name
     */
    public String getFunctionName() {
    	return functionName;
    }

	/**
	 * Get the foDbKey associated with this activity set.
	 * @return The key.
	 */
	public long getFoDbKey() {
		return foDbKey;
	}

	/**
	 * Returns the name of the activity set.
	 * @return The string.
	 */
	public String getAsName() {
		return asName;
	}

	/**
	 * Returns the name of the activity set step.
	 * @return The string.
	 */
	public String getAsStepName() {
		return asStepName;
	}

	/**
	 * Get the event definition associated with this activity set.
	 * 
	 * @return the name of the Definition of this activity 
	 */
	public String getEventDefinition() {
		return eventDefinition;
	}

	/**
	 * Return the timestamp when that activity became active.
	 * Note that this may be 0 if it has not been set.
	 * @return The activation time.
	 */
	public long getActivationTime() {
		return activationTime;
	}

	/**
	 * Return the timestamp when that activity started.
	 * Note that this may be 0 if it has not been set.
	 * @return The start time.
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Return the timestamp when that activity ended.
	 * Note that this may be 0 if it has not been set.
	 * @return The end time.
	 */
	public long getEndTime() {
		return endTime;
	}
	/**
	 * Sets the Activation Time of that activity set.
	 * @param ad The activation time.
	 */
	public void setActivationTime(long ad) {
		activationTime = ad;
	}
	/**
	 * Sets the start Time of that activity set.
	 * @param ad The start time.
	 */
	public void setStartTime(long ad) {
		startTime = ad;
	}
	/**
	 * Sets the end Time of that activity set.
	 * @param ad The end time.
	 */
	public void setEndTime(long ad) {
		endTime = ad;
	}
	
	/**
	 * Returns the duration of this activity set. If the activity has not ended, the
	 * return value will be -1.
	 * @return The returned value is in milliseconds.
	 */
    public long getDurationInMilliSeconds() {
    	// With endTime of 0 or less, -1 is returned, as in getDuration.
    	long duration = -1;
    	if (this.endTime > 0) {
			// Divides 100 ns ticks by 10000 to get milliseconds, truncated: 25,000,000 ticks give
			// 2500 ms. Only endTime is tested, so a startTime still 0 leaves the raw endTime in
			// the difference.
			duration = (this.endTime - this.startTime) / 10000;
    	}
    	return duration;
    }
	
	/**
	 * Returns the duration of this activity set. If the activity has not ended, the
	 * return value will be -1.
	 * @return The returned value is in FS time units (100 nanoseconds)
	 */
    public long getDuration() {
    	long duration = -1;
    	if (this.endTime > 0) {
    		// No unit change; with the same 25,000,000 ticks this returns 25,000,000.
    		duration = this.endTime - this.startTime;
    	}
    	return duration;
    }

	/**
	 * Compares the function name, the activity set name, the activity
	 * set step and the foundation object's dbKey to determine if two objects
	 * reference the same step in an activity set.
	 * @param inFunctionName 
	 * @param inASName
	 * @param inStepName
	 * @param infoDBKey 
	 * @return true if they do, false if they don't.
	 */
	public boolean isSameStep(String inFunctionName, String inASName, String inStepName, long infoDBKey) {
		boolean isSame = false;
		// Throws NullPointerException if this object's functionName, asName or asStepName is null.
		// Null arguments give false.
		if (functionName.equals(inFunctionName) && 
			asName.equals(inASName) && 
			asStepName.equals(inStepName) && 
			foDbKey == infoDBKey) {
			
			isSame = true;
		}
		return isSame;
	}

	/**
	 * A representation of the object as a string.
	 * @return the string.
	 */
	@Override
	public String toString() {
		// eventDefinition and timeStamp are left out, so two objects can print the same while
		// holding different values.
		return functionName + ":" + asName +":" + asStepName +":" + foDbKey;
	}
}
