/*
 * Contract for a cluster messaging service. It receives data-change and activity-set step events
 * and reports its cluster name and readiness. It broadcasts plain messages, activity-set messages
 * and variable updates, each returning an int, and finds the server instance for a keyed object.
 * Named request handlers can be enlisted and delisted.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.Keyed;
import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.af.messaging.FS20Message;
import com.talvaria.af.messaging.RequestHandler;

import java.util.HashMap;

public abstract interface IMessagingService
{
  public static final int INVALID_DATA = -100;

  public abstract void receiveDataChangeEvent(String name, HashMap<String, Object> data);

  public abstract void onActivitySetStepChanged(Keyed keyed, String functionName, String activitySetName, RuntimeStepEvent stepEvent, String stepName);

  public abstract String getClusterName();

  public abstract boolean ready();

  public abstract int broadcastMessage(FS20Message message);

  public abstract int broadcastActivitySetMessage(Keyed keyed, String functionName, String messageName, HashMap<?, ?> data);

  public abstract FoundationServer23 getFoundationServerInstance(Keyed keyed);

  public abstract int broadcastSetAsVariableMessage(Keyed keyed, String functionName, HashMap<String, Object> variables);

  public abstract void enlistHandlerInstance(String name, RequestHandler handler);

  public abstract void delistHandlerInstance(String name);
}
