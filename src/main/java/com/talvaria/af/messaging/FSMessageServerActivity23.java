/*
 * Activity that runs the FS20MessageServer for a JGroups cluster and hands it the
 * FoundationServer23 activities that register here. startup counts the FoundationServer23
 * activities among its siblings in the event sheet and reads the cluster name and the DsList
 * holding the channel configuration. It then builds the server and starts RegistraThread. Callers
 * queue instances through registerFS20ActivityInstance, and the thread passes each queued instance
 * to the server until as many have registered as startup counted. shutdown stops the server and
 * interrupts the thread.
 */
package com.talvaria.af.messaging;

import com.allevia.compatibility.client.Response;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.common.DsListSelector;
import com.talvaria.af.common.Helper;
import com.talvaria.af.foundationserver.FoundationServer23;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;

import java.util.Vector;

import org.w3c.dom.Element;

public final class FSMessageServerActivity23 extends Activity {
	private FS20MessageServer messageServer;
	private RegistraThread registraThread;
	private String dsListName = null;
	private String clusterName = null;
	/**
	 * Copied to the message server in startup. It is set from the RaTrace system property only
	 * when that property exists.
	 */
	public boolean traceOn;
	/**
	 * Queue shared with RegistraThread, which removes entries as it registers them. Because it is
	 * a Vector, each single add, get and remove is synchronized.
	 */
	private Vector<FoundationServer23> fs20ActivityInstances;

	private ItemDescriptor[] configurations = null;

	public FSMessageServerActivity23() {

		super();
		setDefaultValues();
	}
	
	/**
	 * May be called before or after startup; instances queued before the thread starts wait for
	 * its first pass.
	 */
	public void registerFS20ActivityInstance(FoundationServer23 fs20Act){
		if(this.fs20ActivityInstances == null){
			this.fs20ActivityInstances = new Vector<FoundationServer23>();			
		}
		this.fs20ActivityInstances.add(fs20Act);		
	}

	public ItemDescriptor[] configurationDescriptors() {

		// The descriptors are built on the first call and cached, so later calls return the same
		// array.
		if (this.configurations == null) {
			this.configurations = new ItemDescriptor[] {
					ItemDescriptor
							.createItemDescriptor(
									FSMessageServerActivity23.class,
									"description",
									String.class,
									new Object[] {
											"shortDescription",
											"The description for this object. Maximum 255 characters." }),
					ItemDescriptor
							.createItemDescriptor(
									FSMessageServerActivity23.class,
									"broadcastASStepChangedEvent",
									Boolean.class,
									new Object[] {
											"shortDescription",
											"Set true to broadcast ActivitySet Step changed events" }),
					ItemDescriptor
							.createItemDescriptor(
									FSMessageServerActivity23.class,
									"jgroupClusterName",
									String.class,
									new Object[] {
											"shortDescription",
											"The name of a communication cluster to join" }),
					ItemDescriptor
							.createItemDescriptor(
									FSMessageServerActivity23.class,
									"jgroupConfigDsList",
									String.class,
									new Object[] {
											"propertyEditorClass",
											DsListSelector.class,
											"shortDescription",
											"The DsList stores JGroup Channel configuration" }),
					ItemDescriptor
							.createItemDescriptor(
									this.getClass(),
									"ApplicationName",
									String.class,
									new Object[] {
											"shortDescription",
											"Application Name." }) };
		}

		return this.configurations;

	}

	private void setDefaultValues() {
		this.configurationItems.put("ApplicationName",
				"Customer_Application");
	}

	public void startup() {
		// Number of FoundationServer23 siblings. If the parent lookup or cast throws, it stays 0
		// and RegistraThread ends without registering anything.
		int count = 0;
		try {
			// The parent is the ActivityEventContainer; count the
			// FoundationServer23 activities among its parent's children.
			EventComponent parent = ((ActivityEventContainer) this.getParent())
					.getParent();
			EventComponent[] events = parent.getChildren();
			for (int i = 0; i < events.length; i++) {
				if (events[i] instanceof ActivityEventContainer) {
					Activity child = ((ActivityEventContainer) events[i])
							.getActivity();
					if (child != null) {
						if (child instanceof FoundationServer23) {
							count++;
						}
					}
				}
			}
		} catch (Exception ex) {
			EventLog.writeError(ex.getMessage(), this, "startup");
		}

		// A value of the wrong type falls back to FALSE. A missing value casts to null and is
		// skipped at the setter below.
		Boolean broadcastASStepChangedEvent = Boolean.FALSE;
		try {
			broadcastASStepChangedEvent = (Boolean) this
					.getConfigurationItem("broadcastASStepChangedEvent");
		} catch (Exception ex) {
			broadcastASStepChangedEvent = Boolean.FALSE;
		}

		// Never read from configuration, so the server is always given FALSE here.
		Boolean broadcastLiveDataChangedEvent = Boolean.FALSE;

		Element dsList = null;
		try {
			this.clusterName = (String) this
					.getConfigurationItem("jgroupClusterName");
		} catch (Exception ex) {
			EventLog.logException(ex, this, "startup");
		}

		// A missing or blank cluster name falls back to FOUNDATION.
		if (clusterName == null || clusterName.trim().length() == 0) {
			clusterName = "FOUNDATION";
		}

		try {
			this.dsListName = (String) this
					.getConfigurationItem("jgroupConfigDsList");
			// Without this DsList the channel cannot be configured, so startup returns before
			// creating the server, and getFSMessageServer then returns null.
			if (this.dsListName == null || this.dsListName.trim().length() == 0) {
				EventLog.writeError(getBaseName()
						+ " did not start properly."
						+ "No DsList storing JGroup configuration specified.");
				return;
			}
		} catch (Exception ex) {
			EventLog.logException(ex, this, "startup");
			return;
		}

		if (this.dsListName != null) {
			try {
				dsList = Helper.readDsList(this.dsListName);

				messageServer = new FS20MessageServer(dsList, clusterName);

				if (broadcastASStepChangedEvent != null)
					messageServer
							.setBroadcastASStepChangedEvent(broadcastASStepChangedEvent);
				if (broadcastLiveDataChangedEvent != null)
					messageServer
							.setBroadcastLiveDataChangedEvent(broadcastLiveDataChangedEvent);
				
				// Any value other than true, ignoring case, turns tracing off. With no property
				// set, the field keeps its current value.
				String raTrace = System.getProperty("RaTrace");
				if(raTrace != null){
					traceOn = Boolean.TRUE.toString().equalsIgnoreCase(raTrace);					
				}
				messageServer.traceOn = traceOn;
				registraThread = new RegistraThread(messageServer, count);
				registraThread.start();
			} catch (Exception ex) {
				// A null dsList means Helper.readDsList failed, so the error names the DsList that
				// could not be parsed; later failures are logged as exceptions.
				if (dsList == null) {

					EventLog.writeError(getBaseName()
							+ " did not start properly. Cannot parse "
							+ this.dsListName);

				} else {
					EventLog.logException(ex, this, "startup");
				}
				return;
			}
		}

	} // startup()

	public Response activityExecute() {
		return new Response();
	}

	protected void configurationItemSet(String name, Object value) {
	}

	protected void configurationLoaded() {

	}

	public String getBaseName() {
		return "FS20MessageActivity";
	}

	public String[] getActivityEvents() {
		return null;
	}

	protected void inputItemSet(String name, Object value) {
	}

	/**
	 * Interrupting ends the registration loop, because an interrupt during sleep lands in its
	 * catch, which breaks out.
	 */
	public void shutdown() {

		if (messageServer != null)
			messageServer.stop();
    	if(registraThread != null && registraThread.isAlive())
    		registraThread.interrupt();

	}

	protected void updateAfterExecute() {
	}

	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	public String getActivityDescription() {
		return "Non-GUI Activity to provide communication over JGroup Channel(build number "
				+ FoundationVersion.getBuildInfo() + ")";
	}

	public FS20MessageServer getFSMessageServer() {
		return this.messageServer;
	}

	public void broadcastTestMessage(String msg) {
		this.messageServer.broadcastTestMessage(msg);
	}
	
    class RegistraThread extends Thread
    {
    	private int expectedInstances;
    	private int registeredInstances;
    	private FS20MessageServer msgServer;
    	
        private RegistraThread(FS20MessageServer msgServer, int expectedInstances)
        {
            super("RegistraThread");
            this.msgServer = msgServer;
            this.expectedInstances = expectedInstances;
        }

        /**
         * Polls every 100 ms. Each pass walks the queue from the end, so remove(i) never shifts an
         * entry that has not been visited yet. With two siblings counted, the loop runs until two
         * instances have been passed to the server, whether they arrive together or on separate
         * passes.
         */
        public void run()
        {             	
        	while(registeredInstances < expectedInstances){
        		if(this.msgServer != null && fs20ActivityInstances != null && fs20ActivityInstances.size() > 0){
        			for(int i = fs20ActivityInstances.size() - 1; i >=0;i--){
        				FoundationServer23 fs20Act = fs20ActivityInstances.get(i);
        				messageServer.acceptFS20ActivityRegistration(fs20Act);
        				registeredInstances++;
        				fs20ActivityInstances.remove(i);        				
        			}
        		}
        		
        		try{sleep(100);}catch(Exception ex){break;}            		
        	}       	
       	
        }//run

    }	

}
