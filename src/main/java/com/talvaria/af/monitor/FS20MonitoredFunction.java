/*
 * Holds a list entry's displayed name in the form "function (activitySet)" and parses it. For
 * "Pump (Start)", getFunctionName gives "Pump", getActivitySetName gives "Start" and
 * createHashName gives "Pump;Start".
 */
package com.talvaria.af.monitor;

public class FS20MonitoredFunction
{
  private String displayedName;
  
  public FS20MonitoredFunction(String displayedName) {
    this.displayedName = displayedName ;
  }
  
  public String getActivitySetName() {
    // Returns the text between the first '(' and the first ')'; a name with no ')' makes substring
    // throw.
    int leftBracketIndex = displayedName.indexOf('(');
    int rightBracketIndex= displayedName.indexOf(')');
    
    return displayedName.substring(leftBracketIndex+1,rightBracketIndex);
  }
  
  public String getFunctionName() {
    // The text before the first '(' is trimmed; a name without '(' makes substring throw.
    int leftBracketIndex = displayedName.indexOf('(');
    
    return displayedName.substring(0,leftBracketIndex).trim();
  }
  
  public String toString() {
    return this.displayedName ;
  }
  
  public String getCompositeName() {
    if( displayedName == null ) {
      return null ;
    }
    return createHashName(displayedName);
  }
  
  static public String createHashName( String displayedName)
  {
    // Needs both brackets, with '(' before ')', or substring throws.
    int leftBracketIndex = displayedName.indexOf('(');
    int rightBracketIndex= displayedName.indexOf(')');
    
    String functionName = displayedName.substring(0,leftBracketIndex);
    String asName = displayedName.substring(leftBracketIndex+1,rightBracketIndex);
        
    return functionName.trim()+";"+asName;
  }
}
