package com.talvaria.af.foundationserver.webservice;

/**
 * One posted message with its time, stored as given.
 */
public class FSWMessage
{
   private long messageTime;
   private String message;

   public FSWMessage()
   {
   }

   /**
    * Set time the message was posted
    *
    * @param time   the time message was posted
    */
   public void setMessageTime(long time)
   {
      messageTime = time;
   }

   /**
    * Set the message string
    *
    * @param message   the message text
    */
   public void setMessage(String message)
   {
      this.message = message;
   }

   /**
    * Get the time the message was sent
    *
    * @return the message time
    */
   public long getMessageTime()
   {
      return messageTime;
   }

   /**
    * Get the message text
    *
    * @return the message
    */
   public String getMessage()
   {
      return message;
   }
}
