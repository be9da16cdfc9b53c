package com.talvaria.af.foundationserver.webservice;

/**
 * Describes one named value. The short value is a toString form, or a state name for state
 * proxies. The long value is XML. className is null when the value is null.
 */
public class FSWData
{
   private String name;        // the variable name
   private String shortValue;  // the data of the variable as a short string
   private String longValue;   // the data of the variable as a long string
   private String className;   // the class name of the variable's value

   public FSWData()
   {
   }

   /**
    * Set the name of the variable returned
    *
    * @param name   the name returned
    */
   public void setName(String name)
   {
      this.name = name;
   }

   /**
    * Set the short value of the variable returned
    *
    * @param shortValue   the short value string
    */
   public void setShortValue(String shortValue)
   {
      // For a value that failed to render, this holds the exception class name and the long value
      // holds its message.
      this.shortValue = shortValue;
   }

   /**
    * Set the long value of the variable returned
    *
    * @param longValue   the long value string
    */
   public void setLongValue(String longValue)
   {
      this.longValue = longValue;
   }

   /**
    * Set the class name of the variable originating from the foundation impl level
    *
    * @param className   the class name
    */
   public void setClassName(String className)
   {
	  this.className = className;
   }

   /**
    * Get the name of the variable returned
    *
    * @return the name
    */
   public String getName()
   {
      return name;
   }

   /**
    * Get the short value of the variable returned
    *
    * @return the short value string
    */
   public String getShortValue()
   {
      return shortValue;
   }

   /**
    * Get the long value of the variable returned
    *
    * @return the long value string
    */
   public String getLongValue()
   {
      return longValue;
   }

   /**
    * Get the class name of the variable returned
    *
    * @return the class name
    */
   public String getClassName()
   {
	  return className;
   }

}
