/*
 * Callbacks for connection status, activity set step changes and runtime info,
 * function-to-activity-set name maps, and FO info.
 */
package com.talvaria.af.messaging;

import java.util.ArrayList;
import java.util.HashMap;

public interface IFunctionEventListener {
	public void communicationEstablished(int connectionStatus);
	public void activitySetStepChanged(ActivitySetRuntimeInfo actset);
	public void receiveASRuntimeInfo(HashMap<String, ArrayList<ActivitySetRuntimeInfo>> asRuntimeInfo);
	public void receiveFunctionNameASNameMap(HashMap<String,String> funcName_ASNameMap);
	public void receiveFOInfo();
}
