package com.talvaria.af.foundationserver.webservice;

/**
 * One step run of a function. An endTime of 0 or less marks a step with no end, and both duration
 * methods then return -1.
 */
public class FSWStepHistory
{
   private String functionName;
   private String activitySetStepName;
   private long startTime;
   private long endTime;

   public FSWStepHistory()
   {
   }

   /**
    * Set the name of the function
    *
    * @param functionName   the name
    */
   public void setFunctionName(String functionName)
   {
      this.functionName = functionName;
   }

   /**
    * Set the name of the activity set step
    *
    * @param name   the name
    */
   public void setActivitySetStepName(String name)
   {
      this.activitySetStepName = name;
   }

   /**
    * Set the start time
    *
    * @param time   the time
    */
   public void setStartTime(long time)
   {
      this.startTime = time;
   }

   /**
    * Set the end time
    *
    * @param time   the time
    */
   public void setEndTime(long time)
   {
      this.endTime = time;
   }

   /**
    * Get the function name
    *
    * @return the name
    */
   public String getFunctionName()
   {
      return functionName;
   }

   /**
    * Get the name of the activity set step
    *
    * @return the name
    */
   public String getActivitySetStepName()
   {
      return activitySetStepName;
   }

   /**
    * Get the start time
    *
    * @return the time
    */
   public long getStartTime()
   {
      return startTime;
   }

   /**
    * Get the end time
    *
    * @return the time
    */
   public long getEndTime()
   {
      return endTime;
   }

   /**
    * Get the function history duration in milliseconds
    *
    * @return the time difference between endTime and startTime as
    * milliseconds
    */
   public long calculateDurationInMilliSeconds()
   {
      long duration = -1;

      if (endTime > 0)
      {
         // convert to milliseconds
         duration = (endTime - startTime)/10000;
      }

      return duration;
   }

   /**
    * Get the function history duration
    *
    * @return the time difference between endTime and startTime
    */
   public long calculateDuration()
   {
      long duration = -1;

      if (endTime > 0)
      {
         // The result is in the same units as startTime and endTime.
         duration = endTime - startTime;
      }

      return duration;
   }
}
