/*
 * Declares the Foundation Server status and live-tag operations, each keyed first by a server
 * name. FSStatusServerImpl maps that name to a provider found once in the current event sheet's
 * ActivityEvents container, and for an unknown name logs an error and returns null.
 */
package com.talvaria.af.foundationserver.webservice;

/**
 * Interface looks like web service to user so UI developers know what
 * they can and can't do with the service.
 */
public interface FSStatusService
{
   /**
    * Each entry carries an item's name, value class, toString text and XML form.
    */
   public FSWData[] getConfiguration(String fsName);
   /**
    * For a StateProxy value, the short value is its current state name.
    */
   public FSWData[] getDataContext(String fsName, String functionName);
   public FSWStepHistory[] getFunctionHistory(String fsName, String functionName);
   public FSWMessageData getFunctionMessages(String fsName, String functionName);
   public FSWFunctionStatus[] getFunctionsStatus(String fsName);
   public FSWFunctionStatistics[] getFunctionStatistics(String fsName, String functionName);
   /**
    * The int overloads pass a tag level through to the provider; a timeout of zero or less
    * disables the time limit.
    */
   public FSWTagInfo[] readLiveData(String fsName, String informalGroupName,
                                    int groupIndex, String[] items, long timeout);
   public FSWTagInfo[] readLiveData(String fsName, String functionName,
                                    String[] items, long timeout);
   public FSWTagInfo[] writeLiveData(String fsName, String informalGroupName,
                                     int groupIndex, FSWTagInfo[] items, long timeout);
   public FSWTagInfo[] writeLiveData(String fsName, String functionName,
                                     FSWTagInfo[] items, long timeout);
   public FSWTagInfo[] getApplicationTagInfo(String fsName, String functionName);
   public FSWTagInfo[] getRwTagInfo(String fsName, String functionName);
   public FSWTagInfo[] getTriggerTagInfo(String fsName, String functionName);
   public String[] getFunctionNames(String fsName);
}
