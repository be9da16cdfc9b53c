package com.talvaria.af.foundation;

import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.plantops.common.utility.GUID;

public class ControllerUtil {
    /**
     * Builds the prefix plus the GUID text with its braces stripped; a null prefix becomes "X". If
     * the GUID fails, the fixed name "default" is returned, so names are then not unique.
     */
    public static String generateName(String classPrefix) {
        String returnValue = "default";
        String prefix = classPrefix != null ? classPrefix : "X";
        try {
            GUID g = new GUID();
            String guid = g.toString();
            guid = guid.replace('{', ' ');
            guid = guid.replace('}', ' ');
            guid = guid.trim();
            
            returnValue = prefix + guid;
        } catch(Exception e) {
            ControllerUtil.writeException(e, ControllerUtil.class, "generateName");
        }
        return returnValue;
    }
    
    /**
     * writeInfo - place text in Event log
     * @param m - method name to appear
     * @param o - class name to be used
     * @param text - free text
     */
    public static void writeInfo(String m, Object o, String text) {
        FoundationEventLog.Write(m, o, text);
    }
    
    /**
     * writeDebug - does nothing
     * @param text - free text
     */
    public static void writeDebug(String text) {
    }
    
    /**
     * writeError - place text in Event log
     * @param m - method name to appear
     * @param o - class name to be used
     * @param text  - free text
     */
    public static void writeError(String m, Object o, String text) {
        FoundationEventLog.writeError(m, o, text);
    }
    
    /**
     * writeException - throwable to Event Log
     * @param t - the throwable
     * @param c - the source object
     * @param method - the method name
     */
    public static void writeException(Throwable t, Object c, String method) {
        FoundationEventLog.logException(t, c, method);
    }
    
    /**
     * Compares classes by identity, so subclasses of these four types return false.
     */
    public static boolean isRevisioningLevel1(Class type){
        return type == DeAnzaForm.class ||
                type == Subroutine.class ||
                type == EventSheetHolder.class ||
                type == AddOn.class;
    }
}
