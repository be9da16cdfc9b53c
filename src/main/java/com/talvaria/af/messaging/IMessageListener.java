/*
 * One callback that receives a JGroups Message on each call.
 */
package com.talvaria.af.messaging;

import org.jgroups.Message;

public interface IMessageListener {
	public void onMessaging(Message oo);
}
