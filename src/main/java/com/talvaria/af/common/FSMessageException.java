/*
 * A checked exception that carries one of three numeric error codes and a message in public
 * fields.
 */
package com.talvaria.af.common;

public class FSMessageException extends Exception
{
  public static final int NETWORK_ERROR    = 100;  
  public static final int INVALID_DATA     = 200;
  public static final int REQUEST_TIME_OUT = 300;
  
  private static final long serialVersionUID = 1L;
	
  /**
   * The message is kept only in errorMessage; nothing is passed to Exception, so getMessage()
   * returns null.
   */
  public int errorCode;
  public String errorMessage;
	
  public FSMessageException(int errorCode, String errorMessage)
  {
	  this.errorCode    = errorCode;
	  this.errorMessage = errorMessage;
  }
}
