/*
 * Performs a LiveData tag write as a step of an activity set, taking its inputs through
 * inputItemSet and handing the results back as the "writeResult" output. activityExecute first
 * pulls required values when the parent is an ActivityContainer. It then checks the target: an
 * application name, or a function name with group 0 or 1, plus a non-empty tag list. Unless the
 * parent is an ActivityEventContainer, it polls operationProvider until LiveData is started for
 * that target, writes, and can flag failed tags. reset clears the inputs between runs, and
 * WriteThread offers a background wait followed by doWrite for the function's LiveData.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivityContainer;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;

import java.util.ArrayList;

public final class FSLDWriteActivity23
extends FSCustomActivity23
{
    private static final String DESCRIPTION = "Non-GUI Activity to support Live Data Write operation. It can only be used inside an ActivitySet which is configured as a Function.";
    /**
     * -1 marks "not given"; in function mode only 0 or 1 gets past activityExecute, so the default
     * fails validation there.
     */
    private int groupIndex = -1;
    /**
     * Holds the list passed in as input, not a copy, so the same TagInfo objects go to
     * writeLiveData.
     */
    private ArrayList<TagInfo> toWriteTagInfoList;
    /**
     * Used both as the wait for LiveData to start and as the write timeout. It starts at 100,
     * inputItemSet turns non-positive values into 100, and reset restores 100.
     */
    private long milliSecondsTimeout = 100L;
    /**
     * When true, activityExecute and doWrite scan the write result for tags whose ftException is
     * set and turn them into an error response.
     */
    private boolean inspectResult;
    /**
     * shutdown interrupts this thread when it is set, which ends its sleep loop early.
     */
    private FSLDWriteActivity23.WriteThread writeThread;
    /**
     * Set only through inputItemSet or reset; a blank value is stored as null so the function-name
     * path is used instead.
     */
    private String applicationName;

    public FSLDWriteActivity23()
    {
      // Seeds the ApplicationName configuration default before any configuration is loaded.
      setDefaultValue();
    }

    public ItemDescriptor[] configurationDescriptors() {
        // Built on first call and cached in the inherited field, so later calls return the same
        // array.
        if (this.configurations == null) {
            this.configurations = new ItemDescriptor[] { 
              ItemDescriptor.createItemDescriptor(FSLDWriteActivity23.class, "description", String.class, new Object[] { "shortDescription", "The description for this object. Maximum 255 characters." }) ,
              ItemDescriptor.createItemDescriptor(getClass(), "ApplicationName", String.class, new Object[] { "shortDescription", "Defines the Application Name." }) };
        }
        return this.configurations;
    }

    public ItemDescriptor[] inputDescriptors() {
        if (this.inputDescriptors == null) {
            this.inputDescriptors = new ItemDescriptor[] { 
              ItemDescriptor.createItemDescriptor(FSLDWriteActivity23.class, "tagInfoArrayList", ArrayList.class, new Object[] { "shortDescription", "ArrayList of TagInfo objects" }) ,
              ItemDescriptor.createItemDescriptor(FSLDReadActivity23.class, "milliSecondsTimeout", Long.class, new Object[] { "shortDescription", "Timeout in milliseconds." }) ,
              ItemDescriptor.createItemDescriptor(FSLDReadActivity23.class, "inspectResult", Boolean.class, new Object[] { "shortDescription", "True to inspect the Write result" }) ,
              ItemDescriptor.createItemDescriptor(FSLDReadActivity23.class, "groupIndex", Integer.class, new Object[] { "shortDescription", "LiveData group index." }) ,
              ItemDescriptor.createItemDescriptor(FSLDReadActivity23.class, "applicationName", String.class, new Object[] { "shortDescription", "Application name." }) };
        }
        return this.inputDescriptors;
    }

    public ItemDescriptor[] outputDescriptors() {
        if (this.outputDescriptors == null) {
            this.outputDescriptors = new ItemDescriptor[] { 
              ItemDescriptor.createItemDescriptor(FSLDReadActivity23.class, "writeResult", ArrayList.class, new Object[] { "shortDescription", "ArrayList of TagInfo objects containing write result." }) };
        }

        return this.outputDescriptors;
    }

    /**
     * Used as the prefix of every log message here and of the WriteThread name.
     */
    public String getBaseName() {
        return "FS20LDWriteActivity";
    }

    protected void configurationItemSet(String name, Object value)
{
}
    protected void configurationLoaded() { }


    public String getActivityDescription() {
        return "Non-GUI Activity to support Live Data Write operation. It can only be used inside an ActivitySet which is configured as a Function. (build number " + 
          FoundationVersion.getBuildInfo() + ")";
    }

    /**
     * Null means the activity declares no events of its own.
     */
    public String[] getActivityEvents() {
        return null;
    }

    /**
     * Names match case-insensitively; a null value or one of the wrong type is ignored silently,
     * keeping the earlier value.
     */
    protected void inputItemSet(String name, Object value)
    {
        if (("milliSecondsTimeout".equalsIgnoreCase(name)) && (value != null) && ((value instanceof Long)))
        {
          try
          {
            this.milliSecondsTimeout = ((Long)value).longValue();
            // A zero or negative timeout such as -5 becomes 100, so the polling loop and the write
            // always get a positive limit.
            if (this.milliSecondsTimeout <= 0L) {
              this.milliSecondsTimeout = 100L;
            }
          }
          catch (Exception xx)
          {
            this.milliSecondsTimeout = 100L;
            EventLog.writeError(xx.getMessage(), this, "inputItemSet(" + name + ")");
          }
        }
        else if (("inspectResult".equalsIgnoreCase(name)) && (value != null) && ((value instanceof Boolean)))
        {
          try
          {
            this.inspectResult = ((Boolean)value).booleanValue();
          }
          catch (Exception xx)
          {
            EventLog.writeError(xx.getMessage(), this, "inputItemSet(" + name + ")");
          }
        }
        else if (("groupIndex".equalsIgnoreCase(name)) && (value != null) && ((value instanceof Integer)))
        {
          try
          {
            this.groupIndex = ((Integer)value).intValue();
          }
          catch (Exception xx)
          {
            EventLog.writeError(xx.getMessage(), this, "inputItemSet(" + name + ")");
          }
        }
        else if (("applicationName".equalsIgnoreCase(name)) && (value != null) && ((value instanceof String)))
        {
          try
          {
            this.applicationName = ((String)value);
            // "   " trims to length 0 and is stored as null, which activityExecute treats the same
            // as no application name.
            if ((this.applicationName != null) && 
              (this.applicationName.trim().length() == 0)) {
              this.applicationName = null;
            }
          }
          catch (Exception xx) {
            EventLog.writeError(xx.getMessage(), this, "inputItemSet(" + name + ")");
          }
        } else if (("tagInfoArrayList".equalsIgnoreCase(name)) && (value != null) && ((value instanceof ArrayList)))
        {
          try
          {
            this.toWriteTagInfoList = ((ArrayList)value);
          }
          catch (Exception xx) {
            EventLog.writeError(xx.getMessage(), this, "inputItemSet(" + name + ")");
          }
        }
      }

      public void shutdown()
      {
        // Only interrupts; a thread already past its wait still runs its final check and may write
        // or log.
        if (this.writeThread != null)
          this.writeThread.interrupt();
      }

      public Response activityExecute()
      {
        String msg = null;
        Response rc = null;

        IActivity superParent = getParent();

        // Values held in activity-set variables are loaded first so the checks below see them; an
        // error response stops execution at once.
        if ((superParent instanceof ActivityContainer))
        {
          rc = getRequiredValuesFromASVariables();
          if (rc.isError()) {
            EventLog.writeError(getBaseName() + " activityExecute returned - See log file for details.");
            return rc;
          }
        }
        // At least one target is needed; when both are present the application name wins (see the
        // branches below).
        if ((this.applicationName == null) && (this.functionName == null))
        {
          msg = getBaseName() + " activityExecute returned on illegal operation request " + ("applicationName") + " and functionName are all NULL";
          EventLog.writeError(msg);
          Exception xx = new Exception(msg);
          com.allevia.compatibility.client.Error err = new com.allevia.compatibility.client.Error(xx, ServerImpl.getDefaultServer());
          rc = new Response(err);
          return rc;
        }

        // Group validation applies only when the function name is the target, e.g. function "F"
        // with groupIndex -1 is rejected here.
        if ((this.applicationName == null) && (this.functionName != null) && 
          !((this.groupIndex == 0) || (this.groupIndex == 1)))
        {
          msg = getBaseName() + " illegal " + ("groupIndex") + " (" + this.groupIndex + ")";
          EventLog.writeError(msg);
          Exception xx = new Exception(msg);
          com.allevia.compatibility.client.Error err = new com.allevia.compatibility.client.Error(xx, ServerImpl.getDefaultServer());
          rc = new Response(err);
          return rc;
        }

        if ((this.toWriteTagInfoList == null) || (this.toWriteTagInfoList.size() == 0))
        {
          msg = getBaseName() + " " + ("tagInfoArrayList") + " is null or empty";
          EventLog.writeError(msg);
          Exception xx = new Exception(msg);
          com.allevia.compatibility.client.Error err = new com.allevia.compatibility.client.Error(this.foundationKeyed, xx);
          rc = new Response(err);
          return rc;
        }

        // With an event container as parent, no wait and no write happen, and the method falls
        // through to the final response.
        if (!(superParent instanceof ActivityEventContainer))
        {
          long elapsedTime = 0L;
          long waitInterval = 100L;
 
          String what = null;
          if (this.applicationName != null) {
            what = this.applicationName;
          }
          else {
            what = this.functionName;
          }

          // Waits in 100 ms steps while the parent's state is not 6; with a 250 ms timeout it
          // sleeps at 100, 200 and 300 ms elapsed, so the wait rounds up to the next multiple of
          // 100.
          while (
            (!this.operationProvider.isLiveDataStarted(what)) && 
            (elapsedTime < this.milliSecondsTimeout) && 
            (getParent().getState() != 6))
          {
            try
            {
              Thread.sleep(waitInterval);
              elapsedTime += waitInterval;
            }
            catch (Exception xxx)
            {
              // An interrupt ends the wait, and the check below then decides between writing and
              // failing.
              break;
            }
          }

          // Re-checked after the loop, so LiveData that starts during the last sleep still counts.
          if (!this.operationProvider.isLiveDataStarted(what))
          {
            Exception xx = new Exception("LiveData is not available after " + this.milliSecondsTimeout + " milliseconds");
            msg = xx.getMessage();
            com.allevia.compatibility.client.Error err = new com.allevia.compatibility.client.Error(this.foundationKeyed, xx);
            rc = new Response(err);
            return rc;
          }
          try
          {
            ArrayList<TagInfo> result = null;

            if (this.applicationName != null) {
              result = this.operationProvider.writeLiveData(this.applicationName, this.toWriteTagInfoList, this.milliSecondsTimeout);
            }
            else if ((this.functionName != null) && (
              (this.groupIndex == 0) || (this.groupIndex == 1))) {
              result = this.operationProvider.writeLiveData(this.functionName, this.groupIndex, this.toWriteTagInfoList, this.milliSecondsTimeout);
            }

            // The full result list becomes the output even when some tags failed, so callers can
            // read every per-tag outcome.
            setOutputItem("writeResult", result);

            // Example: 5 tags with 2 carrying ftException gives two log lines and the error "Write
            // operation failed on 2 items."
            if ((result != null) && (this.inspectResult))
            {
              ArrayList writeFailList = new ArrayList();
              for (int i = 0; i < result.size(); i++)
              {
                TagInfo tag = result.get(i);
                if (tag.ftException != null)
                {
                  msg = getBaseName() + " failed writing " + this.foundationKeyed.getName() + " " + tag.tagDefinition + " (" + tag.ftException.getMessage() + ")";
                  EventLog.writeError(msg);
                  writeFailList.add(tag);
                }
              }

              if (writeFailList.size() > 0)
              {
                msg = "Write operation failed on " + writeFailList.size() + " items.";
                com.allevia.compatibility.client.Error err = new com.allevia.compatibility.client.Error(this.foundationKeyed, new Exception(msg));
                rc = new Response(err);
                // The response's result holds only the failed TagInfo objects, while "writeResult"
                // keeps the complete list.
                rc.setResult(writeFailList);
              }
            }
          }
          catch (Exception xx)
          {
            xx.printStackTrace();
            com.allevia.compatibility.client.Error err = new com.allevia.compatibility.client.Error(this.foundationKeyed, xx);
            rc = new Response(err);
          }
        }
        // rc may still hold the non-error response from getRequiredValuesFromASVariables; an empty
        // response is created only when nothing set one.
        if (null == rc) {
          rc = new Response();
        }
        return rc;
      }

      public void reset()
      {
        // Restores the per-run inputs to their constructor values, so a later execution does not
        // reuse the previous tag list, target or timeout.
        super.reset();
        this.applicationName = null;
        this.groupIndex = -1;
        this.toWriteTagInfoList = null;
        this.milliSecondsTimeout = 100L;
        this.inspectResult = false;
      }

      public void startup()
      {
      }

      /**
       * Writes through the single-name overload with the function name and adds errors to one
       * response rather than replacing it.
       */
      private Response doWrite()
      {
        Response rc = new Response();
        try
        {
          ArrayList result = this.operationProvider.writeLiveData(this.functionName, this.toWriteTagInfoList, this.milliSecondsTimeout);

          setOutputItem("writeResult", result);

          if ((result != null) && (this.inspectResult))
          {
            ArrayList writeFailList = new ArrayList();
            for (int i = 0; i < result.size(); i++)
            {
              TagInfo tag = (TagInfo)result.get(i);
              if (tag.ftException != null)
              {
                String msg = getBaseName() + " failed writing " + this.foundationKeyed.getName() + " " + tag.tagDefinition + " (" + tag.ftException.getMessage() + ")";
                EventLog.writeError(msg);
                // Unlike activityExecute, the failure list here collects each tag's tagDefinition
                // instead of the TagInfo object.
                writeFailList.add(tag.tagDefinition);
              }
            }

            if (writeFailList.size() > 0)
            {
              String msg = "Write operation failed on " + writeFailList.size() + " items.";
              rc.addError(new com.allevia.compatibility.client.Error(this.foundationKeyed, new Exception(msg)));
              rc.setResult(writeFailList);
            }
          }
        }
        catch (Exception xx) {
          rc.addError(new com.allevia.compatibility.client.Error(this.foundationKeyed, xx));
        }
        return rc;
      }

      private void setDefaultValue() {
        // Stored under the configuration key only; configurationItemSet is empty, so it never
        // reaches the applicationName field.
        this.configurationItems.put("ApplicationName", "Customer_Application");
      }

      /**
       * Background variant that waits for the function's LiveData with its own timeout and then
       * calls doWrite.
       */
      class WriteThread extends Thread
      {
        private long timeoutMilliSeconds;

        private WriteThread(long timeoutMilliSeconds)
        {
          super(FSLDWriteActivity23.this.getBaseName() + "_WriteThread");
          this.timeoutMilliSeconds = timeoutMilliSeconds;
        }

        /**
         * Polls every 100 ms up to timeoutMilliSeconds; the Response from doWrite is not kept, so
         * the "writeResult" output item is its only lasting effect.
         */
        public void run()
        {
          long elapsedTime = 0L;
          long waitInterval = 100L;

          while ((!FSLDWriteActivity23.this.operationProvider.isLiveDataStarted(FSLDWriteActivity23.this.functionName)) && 
            (elapsedTime < this.timeoutMilliSeconds))
          {
            try
            {
              Thread.sleep(waitInterval);
              elapsedTime += waitInterval;
            }
            catch (Exception xxx)
            {
              break;
            }
          }if (FSLDWriteActivity23.this.operationProvider.isLiveDataStarted(FSLDWriteActivity23.this.functionName)) FSLDWriteActivity23.this.doWrite(); else
            EventLog.writeError(FSLDWriteActivity23.this.getBaseName() + " (running as a stand-alone Activity) aborted " + "after " + this.timeoutMilliSeconds + " milliseconds as LiveData has not been started");
        }
      }
    }
