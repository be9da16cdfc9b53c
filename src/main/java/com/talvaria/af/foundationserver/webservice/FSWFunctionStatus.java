package com.talvaria.af.foundationserver.webservice;

/**
 * Pairs a function name with its state text, both stored as given.
 */
public class FSWFunctionStatus
{
   private String functionName;
   private String functionState;

   public FSWFunctionStatus()
   {
   }

   /**
    * Set the function name of the status data
    *
    * @param name   the name of the function
    */
   public void setFunctionName(String name)
   {
      functionName = name;
   }

   /**
    * Set the function state of the status data
    *
    * @param state   the state of the function
    */
   public void setFunctionState(String state)
   {
      functionState = state;
   }

   /**
    * Get the function name that describes the state
    *
    * @return the name of the function
    */
   public String getFunctionName()
   {
      return functionName;
   }

   /**
    * Get the state of the function
    *
    * @return the functions state as a string
    */
   public String getFunctionState()
   {
      return functionState;
   }
}
