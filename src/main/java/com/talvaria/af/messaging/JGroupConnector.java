package com.talvaria.af.messaging;

import com.allevia.compatibility.client.DsList;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.common.Helper;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jgroups.Address;
import org.jgroups.JChannel;
import org.jgroups.Message;
import org.jgroups.Receiver;
import org.jgroups.View;
import org.w3c.dom.Element;

public class JGroupConnector implements Receiver {
	/**
	 * The constants for method's return values: OK,NOT_CONNECTED and
	 * OPERATION_ERROR.
	 */

	public final static int OK = 0;
	public final static int NOT_CONNECTED = 1;
	public final static int OPERATION_ERROR = 10;
	private static JGroupConnector singleton;
	private JChannel jChannel;
	private DsList configDsList;
	private String clusterName;
	private CopyOnWriteArrayList<IJGroupListener> listenerList;

	/**
	 * 
	 * @return The singleton instance of JGroupConnector
	 */
	public static JGroupConnector getInstance() {
		return singleton;
	}

	/**
	 * 
	 * @param configDsList -
	 *            A DsList storing the JGroup channel configuration
	 * 
	 * @param clusterName -
	 *            The name of the cluster this client will join
	 * 
	 * @throws IllegalStateException()
	 *             if the existing JGroupConnector was created with
	 *             different configuration (either configDsList or
	 *             clusterName)
	 */
	public static JGroupConnector getInstance(
			DsList configDsList,
			String clusterName) throws IllegalStateException,
			IllegalArgumentException {

		if (configDsList == null || clusterName == null) {
			throw new IllegalArgumentException(
					"Invalid DsList and/or clusterName");
		} else {
			if (singleton == null) {
				try {
					singleton = new JGroupConnector(configDsList, clusterName,
							Boolean.FALSE);
				} catch (Exception ex) {
					if (configDsList == null) {
						EventLog
								.writeError("JGroupConnector::getInstance dsList is null");
					} else if (clusterName == null) {
						EventLog
								.writeError("JGroupConnector::getInstance clusterName is null");
					}
					singleton = null;
					EventLog.writeError(ex.getMessage());
				}
			} else {
				if (!configDsList.getName().equalsIgnoreCase(
						singleton.configDsList.getName())
						|| !clusterName.equalsIgnoreCase(singleton.clusterName))
					throw new IllegalStateException("The message client was "
							+ "created with " + singleton.configDsList.getName()
							+ " and " + singleton.clusterName);
			}
			return singleton;
		}
	}


	/**
	 * 
	 * @param configDsList -
	 *            A DsList storing the JGroup channel configuration
	 * 
	 * @param clusterName -
	 *            The name of the cluster this client will join
	 * @param loopback -
	 *            The boolean flag indicating whether the channel should
	 *            loopback messages sent to localhost or not
	 * @throws IllegalStateException()
	 *             if the existing JGroupConnector was created with
	 *             different configuration (either configDsList or
	 *             clusterName)
	 */
	public static JGroupConnector getInstance(
			DsList configDsList,
			String clusterName, boolean loopback)
			throws IllegalStateException, IllegalArgumentException {

		if (configDsList == null || clusterName == null) {
			throw new IllegalArgumentException(
					"Invalid DsList and/or clusterName");
		} else {
			if (singleton == null) {
				try {
					singleton = new JGroupConnector(configDsList, clusterName,
							loopback);
				} catch (Exception ex) {
					if (configDsList == null) {
						EventLog
								.writeError("JGroupConnector::getInstance dsList is null");
					} else if (clusterName == null) {
						EventLog
								.writeError("JGroupConnector::getInstance clusterName is null");
					}
					singleton = null;
					EventLog.writeError(ex.getMessage());
				}
			} else {
				if (!configDsList.getName().equalsIgnoreCase(
						singleton.configDsList.getName())
						|| !clusterName.equalsIgnoreCase(singleton.clusterName))
					throw new IllegalStateException("The message client was "
							+ "created with " + singleton.configDsList.getName()
							+ " and " + singleton.clusterName);
			}
			return singleton;
		}
	}

	private JGroupConnector(
			DsList configDsList,
			String clusterName, Boolean loopback) throws Exception {
		Element channelElement = Helper
				.readDsList(configDsList);
		this.jChannel = new JChannel(channelElement);
		
		// channel option 3 controls the loopback of locally sent messages
		this.jChannel.setOpt(3, loopback);
		this.jChannel.setReceiver(JGroupConnector.this);
		this.configDsList = configDsList;
		this.clusterName = clusterName;
		this.listenerList = new CopyOnWriteArrayList<IJGroupListener>();
	}

	public void addListener(IJGroupListener listener) {
		this.listenerList.add(listener);
	}

	public void removeListener(IJGroupListener listener) {
		this.listenerList.remove(listener);
	}

	public boolean isConnected() {
		return this.jChannel == null ? false : this.jChannel.isConnected();
	}

	/**
	 * Call this function to connect to a channel
	 */
	public void connect() {
		if (this.jChannel != null && !this.jChannel.isConnected()) {
			try {
				this.jChannel.connect(this.clusterName);
			} catch (Exception ex) {
				EventLog.logException(ex, this, "connect");
				return;
			}
		}
		for (IJGroupListener listener : this.listenerList) {
			listener.connected(this.clusterName);
		}
	}

	void disconnect() {
		// if the client is not connected to the channel, return
		// directly, and there is nothing to do
		if (!isConnected())
			return;
		// only disconnect when there is not any one using it
		if (this.listenerList.size() == 0) {
			this.jChannel.disconnect();

		}
	}

	public void receive(Message m) {
		for (IJGroupListener listener : this.listenerList) {
			listener.messageReceived(m);
		}
	}

	public byte[] getState() {
		return null;
	}

	public void setState(byte[] state) {
	}

	public void viewAccepted(View view) {
		for (IJGroupListener listener : this.listenerList) {
			listener.membershipChanged(view.getMembers());
		}

	}

	public void suspect(Address address) {
	}

	public void block() {
	}

	/**
	 * broadcast a message which can be received by all nodes who joined the
	 * cluster
	 */
	public synchronized int broadcastMessage(FS20Message msg) {
		int result = OK;
		if (isConnected()) {
			try {
				Message m = new Message(null, null,
						msg);
				this.jChannel.send(m);
				
			} catch (Exception ex) {
				result = OPERATION_ERROR;
				ex.printStackTrace();
			}
		} else {
			result = NOT_CONNECTED;
		}
		return result;
	}

	/**
	 * send a private message to given address
	 */
	public synchronized int sendMessage(Address dst, FS20Message msg)
			throws Exception {
		int result = OK;
		if (isConnected()) {
			try {
				this.jChannel.send(dst, this.jChannel.getLocalAddress(), msg);

			} catch (Exception ex) {
				result = OPERATION_ERROR;
				ex.printStackTrace();
			}
		} else {
			result = NOT_CONNECTED;
		}

		return result;
	}

	public View getClusterView() {
		if (isConnected()) {
			return this.jChannel.getView();
		} else {
			return null;
		}
	}

	public String getLocalAddress() {
		return this.jChannel.getAddressAsString();
	}

}
