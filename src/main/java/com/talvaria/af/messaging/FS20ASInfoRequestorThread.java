package com.talvaria.af.messaging;

import com.allevia.compatibility.client.Keyed;

import java.util.ArrayList;

/**
 * This is the thread that periodically requests activity set information 
 * on all functions being watched.
 */
 public class FS20ASInfoRequestorThread extends Thread {

	/**
	 * The object used to send the requests.
	 */
	private FS20MessageClient messagingService;

	/**
	 * The hash names of the functions that we are 
	 * monitoring for this request. DO NOT MODIFY THESE VALUES
	 * FROM THIS THREAD!
	 */
	private ArrayList<String> functionHashNames;
	
	/**
	 * The foundation object to use in this class
	 */
	private Keyed foundationObject;

	/**
	 * A flag that is set to false when this class needs to stop the thread.
	 */
	private volatile boolean request;
	
	/**
	 * The constructor for this class.
	 * <p>
	 * BE AWARE THAT THE objects IN THE LIST ARE NEVER TO BE
	 * MODIFIED BY THIS THREAD. 
	 * @param messagingService The messaging client used to send the requests.
	 * @param foundationObject A reference to the foundation object that we are monitoring.
	 * @param functionHashNames The hash names of the functions that we are monitoring.
	 */
	public FS20ASInfoRequestorThread(FS20MessageClient messagingService, 
										Keyed foundationObject, 
										ArrayList<String> functionHashNames) {
		// Names the thread so it can be told apart in thread dumps.
		super("ASInfoRequestor");
		
		this.messagingService = messagingService;
		// The list is shared with the caller and read on each request, so its contents at send
		// time are what gets requested.
		this.functionHashNames = functionHashNames;
		this.foundationObject = foundationObject;
		this.request = true;
	}

	/**
	 * Tells this thread to stop sending requests.
	 */
	public void stopRequesting() {
		// Takes effect only once the loop checks the flag again, up to 5 seconds later. No running
		// request is cut short.
		request = false;
	}
	
	/** 
	 * The run method does the actual work of requesting data from the 
	 * FS20MessageClient every 5 seconds until stopRequesting() is called.
	 * Any uncaught error will terminate the thread and no further requests
	 * will be sent.
	 */
	@Override
	public void run() {

		while (request) {
			try {
				// Waits first, so the first request goes out 5 seconds after start. An interrupt
				// only cuts the wait short and the loop keeps going.
				Thread.sleep(5000L);
			} catch (Exception e) {}

			// Checked again after the wait, so a stop during the sleep sends no further request.
			if (request) {
				// An exception thrown here ends the thread and no later requests are sent.
				messagingService.requestActivitySetInfo(foundationObject, functionHashNames);
			}
		}
	}
 } // end FS20ASInfoRequestorThread
