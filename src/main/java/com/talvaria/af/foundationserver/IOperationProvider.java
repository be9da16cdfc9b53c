/*
 * Contract that activities use to reach the server's runtime: LiveData status, reads and writes,
 * activity-set context variables, broadcasts, and function status, statistics and history. Read
 * and write calls take a name, optionally a group index, and a timeout, and return per-tag TagInfo
 * results. Context variables come in a Response form and in underscore-suffixed forms that return
 * maps or throw.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatistics;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatus;
import com.talvaria.af.foundationserver.webservice.FSWMessageData;
import com.talvaria.af.foundationserver.webservice.FSWStepHistory;
import com.talvaria.af.messaging.FS20Message;

import java.util.ArrayList;
import java.util.HashMap;

public abstract interface IOperationProvider
{
  public abstract boolean messageServerReady();

  /**
   * FSLDWriteActivity23 polls this with an application or function name before writing and fails
   * when it is still false after its timeout.
   */
  public abstract boolean isLiveDataStarted(String name);

  public abstract int broadcastMessage(FS20Message message);

  public abstract int broadcastActivitySetMessage(Keyed keyed, String functionName, String messageName, HashMap<?, ?> data);

  public abstract int broadcastSetAsVariableMessage(Keyed keyed, String functionName, HashMap<String, Object> variables);

  public abstract Response getASContextVariables(String functionName);

  /**
   * Throws instead of wrapping the failure in a Response as getASContextVariables does.
   */
  public abstract HashMap<String, Object> getASContextVariables_(String functionName) throws Exception;

  public abstract Response setASContextVariables_(Keyed keyed, String functionName, HashMap<String, Object> variables, long timeout);

  public abstract HashMap<String, Object> setASContextVariables_(String functionName, HashMap<String, Object> variables) throws Exception;

  public abstract ArrayList<TagInfo> readLiveData(String name, int groupIndex, String[] tagNames, long timeout);

  public abstract ArrayList<TagInfo> readLiveData(String name, String[] tagNames, long timeout);

  /**
   * FSLDWriteActivity23 calls this form with an application name; entries in the returned list can
   * carry ftException for tags that failed.
   */
  public abstract ArrayList<TagInfo> writeLiveData(String name, ArrayList<TagInfo> tagInfos, long timeout);

  /**
   * FSLDWriteActivity23 calls this form with a function name and group 0 or 1, and treats the
   * returned list like the one from the name-only form.
   */
  public abstract ArrayList<TagInfo> writeLiveData(String name, int groupIndex, ArrayList<TagInfo> tagInfos, long timeout);

  public abstract TagInfo[] getRwTagInfo(String functionName);

  public abstract TagInfo[] getTriggerTagInfo(String functionName);

  public abstract TagInfo[] getApplicationTagInfo(String name);

  public abstract int getReadWriteGroupItemCount(String functionName);

  public abstract int getEventGroupItemCount(String functionName);

  public abstract int getApplicationTagHolderItemCount(String name);

  public abstract ArrayList<String> getFunctionNames();

  public abstract ArrayList<String> getMacroFunctionNames();

  public abstract FSWMessageData getFunctionMessageData(String functionName);

  public abstract FSWFunctionStatus[] getFunctionsStatus();

  public abstract void setFunctionMessage(String functionName, String message, long timestamp);

  public abstract void setFunctionError(String functionName, String message, short errorCode, long timestamp);

  public abstract boolean isFunctionDefined(String functionName);

  public abstract FSWFunctionStatistics[] getFunctionStatistics(String functionName);

  public abstract FSWStepHistory[] getFunctionStepHistory(String functionName);

  public abstract Response getAllContextVariableForFunction(String functionName);
}
