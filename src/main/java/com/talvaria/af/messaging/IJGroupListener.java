/*
 * Callbacks JGroupConnector makes to each registered listener on connect, on every message and on
 * membership changes.
 */
package com.talvaria.af.messaging;

import java.util.Vector;

import org.jgroups.Address;
import org.jgroups.Message;

public interface IJGroupListener {
	public void connected(String name);	
	public void messageReceived(Message oo);
	public void membershipChanged(Vector<Address> addresses);

}
