package com.talvaria.af.foundationserver.webservice;

/**
 * Per-step duration statistics for a function. All numeric fields start at 0. The run count and
 * durations are updated separately, so they advance only as callers record them.
 */
public class FSWFunctionStatistics
{
   private String functionName;
   private String activitySetStepName;
   private long minDuration;
   private boolean minDurationSet;
   private long maxDuration;
   private long totalDuration;
   private int runCount;

   public FSWFunctionStatistics()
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
    * Set the minimum duration
    *
    * @param duration   the duration
    */
   public void setMinDuration(long duration)
   {
      this.minDuration = duration;
      this.minDurationSet = true;
   }

   /**
    * Set the maximum duration
    *
    * @param duration   the duration
    */
   public void setMaxDuration(long duration)
   {
      this.maxDuration = duration;
   }

   /**
    * Set the total duration
    *
    * @param duration   the duration
    */
   public void setTotalDuration(long duration)
   {
      this.totalDuration = duration;
   }

   /**
    * Set the run count
    *
    * @param runCount   the count
    */
   public void setRunCount(int runCount)
   {
      this.runCount = runCount;
   }

   /**
    * Get the minimum duration
    *
    * @return the duration
    */
   public long getMinDuration()
   {
      return minDuration;
   }

   /**
    * Get the maximum duration
    *
    * @return the duration
    */
   public long getMaxDuration()
   {
      return maxDuration;
   }

   /**
    * Get the total duration
    *
    * @return the duration
    */
   public long getTotalDuration()
   {
      return totalDuration;
   }

   /**
    * Get the run count
    *
    * @return the count
    */
   public int getRunCount()
   {
      return runCount;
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
    * Record the run count
    */
   public void recordRunCount()
   {
      // Only increments the count. Durations must be recorded through recordDuration.
      runCount++;
   }

   /**
    * Record the duration
    *
    * @param duration   the duration
    */
   public void recordDuration(long duration)
   {
      // Folds one sample into the totals. For example, total 10, min 2, max 5 and a duration of 7
      // give total 17, min 2, max 7. Math.min compares against the current minDuration once one has
      // been recorded or set; otherwise the sample becomes the minimum.
      totalDuration += duration;
      minDuration = minDurationSet ? Math.min(minDuration, duration) : duration;
      minDurationSet = true;
      maxDuration = Math.max(maxDuration, duration);
   }
   
}
