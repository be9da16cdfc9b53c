/*
 * Gives a class's display name and collection string, preferring the foundation utility's answer.
 * It falls back to the compatibility utility when the foundation call throws or returns something
 * other than a String. Prefix and type-code lookups go straight to the compatibility utility.
 */
package com.talvaria.af.activity.ui;

import com.allevia.compatibility.buildtime.ClassUtility;
import com.talvaria.af.foundation.FoundationClassUtility;

public class ActivityClassUtility {
   public static String getDisplayName(Class clz) {
      String result = null;
      
      try {
         Object obj = FoundationClassUtility.getDisplayName(clz);
         if (obj instanceof String) {
            result = (String)obj;
            return result;
         }
      } catch (Throwable t) {
            
      }

      // Reached when the foundation call threw or returned a non-String such as null; any
      // Throwable, Errors included, is discarded.
      result = ClassUtility.getDisplayName(clz);
      return result;
   }
   
   public static String getCollectionString(Class clz) {
      String result = null;
      
      try {
         Object obj = FoundationClassUtility.getCollectionString(clz);
         if (obj instanceof String) {
            result = (String)obj;
            return result;
         }
      } catch (Throwable t) {
      
      }

      // The same fallback as in getDisplayName.
      result = ClassUtility.getCollectionString(clz);
      return result;
   }
   
   public static String getPrefix(Class clz) {
      return ClassUtility.getPrefix(clz);
   }

   public static Class toClass(short type) {
      return ClassUtility.toClass(type);
   }
   
}
