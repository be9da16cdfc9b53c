package com.talvaria.af.foundationserver.webservice;

/**
 * Holds one error entry. Values are stored as given, with no validation or unit conversion.
 */
public class FSWError
{
   private long errorTime;
   private short severity;
   private String errorMessage;

   public FSWError()
   {
   }

   /**
    * Set the error time
    *
    * @param time   the time error occurred
    */
   public void setErrorTime(long time )
   {
      errorTime = time;
   }

   /**
    * Set the severity of the error
    *
    * @param severity   the severity of the error
    */
   public void setSeverity(short severity)
   {
      this.severity = severity;
   }

   /**
    * Set the error message
    *
    * @param errMsg   the error message
    */
   public void setErrorMessage(String errMsg)
   {
     errorMessage = errMsg;
   }

   /**
    * Get the time the error occurred
    *
    * @return the error time
    */
   public long getErrorTime()
   {
      return errorTime;
   }

   /**
    * Get the severity of the error
    *
    * @return the severity
    */
   public short getSeverity()
   {
      return severity;
   }

   /**
    * Get the message that documents the error
    *
    * @return the message
    */
   public String getErrorMessage()
   {
      return errorMessage;
   }
}
