package com.talvaria.af.foundationserver.webservice;

/**
 * Groups the messages and errors of one function. Either array may be null if it was never set.
 */
public class FSWMessageData
{
   private FSWMessage[] messages;
   private FSWError[] errors;

   public FSWMessageData()
   {
   }

   /**
    * Set the array of FSWMessage objects in the message data
    *
    * @param messages   the array of messages
    */
   public void setMessages(FSWMessage[] messages)
   {
      this.messages = messages;
   }

   /**
    * Set the array of FSWError objects in the message data
    *
    * @param errors   the array of errors
    */
   public void setErrors(FSWError[] errors)
   {
      this.errors = errors;
   }

   /**
    * Get the array of message in the message data
    *
    * @return the messages array
    */
   public FSWMessage[] getMessages()
   {
      return messages;
   }

   /**
    * Get the array of errors in the message data
    *
    * @return the errors array
    */
   public FSWError[] getErrors()
   {
      return errors;
   }
}
