/*
 * Holds an object-type short and labels it in combo boxes by a display name resolved through
 * ClassUtility. The name is computed on the first toString call and kept for later calls.
 */
package com.talvaria.af.common;

import com.allevia.compatibility.client.ClassUtility;

/**
  * provides a wrapper for presenting a user friendly description for the 
  * object class.
 */
public class KeyedWrapper
{
    private short typeShort;
    private String displayedStr;

    public KeyedWrapper(short typeShort)
    {
        this.typeShort = typeShort;
    }

    public short getTypeShort()
    {
        return typeShort;
    }

    public String getClassName()
    {
        return ClassUtility.toClass(typeShort).getName();
    }
    
    public String toString()
    {
        if (displayedStr == null)
            displayedStr = ClassUtility.getDisplayName(ClassUtility.toClass(this.typeShort));
        
        return displayedStr;
    }
}
