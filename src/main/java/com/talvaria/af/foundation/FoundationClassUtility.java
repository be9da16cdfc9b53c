package com.talvaria.af.foundation;

import com.allevia.compatibility.buildtime.ClassUtility;
import com.allevia.compatibility.client.DsMessages;

import java.util.Hashtable;

public class FoundationClassUtility {
	
	/**
	 * Maps a class to a {DsMessages, messageId} pair read by getDisplayName; mapPlurals does the
	 * same for getCollectionString. Hashtable rejects null keys, so a null class throws on put,
	 * remove and get.
	 */
	static Hashtable mapSingular = new Hashtable();
	static Hashtable mapPlurals = new Hashtable();
	
	/**
	 * Registers the message used as display name for the class; a null
	 * messages or messageId removes the registration.
	 *
	 * @param objectClass
	 * @param messages
	 * @param messageId
	 */
	static void setDisplayName(Class objectClass, DsMessages messages, String messageId){
		if(messages != null && messageId != null)
			mapSingular.put(objectClass,  new Object[] {messages, messageId});
		else
			mapSingular.remove(objectClass);
	}
	
	/**
	 * Returns the registered display name, falling back to ClassUtility.
	 * 
	 * @param dsobject
	 * @return
	 */
	public static String getDisplayName(Class dsobject){
		String rtn = null;	
		Object[] useObject = (Object[])mapSingular.get(dsobject);		
		if(useObject != null){
			rtn = ((DsMessages)useObject[0]).getValue((String)useObject[1]);
			
			// A registered id whose message resolves to null falls through to ClassUtility, so
			// registration never turns a default name into null.
			if(rtn != null){
				return rtn;				
			}
		}
		return ClassUtility.getDisplayName(dsobject);
	}
	
	/**
	 * Registers the message used as collection string for the class; a null
	 * messages or messageId removes the registration.
	 *
	 * @param objectClass
	 * @param messages
	 * @param messageId
	 */
	static void setCollectionString(Class objectClass, DsMessages messages, String messageId){
		if(messages != null && messageId != null)
			mapPlurals.put(objectClass, new Object[] {messages, messageId});
		else
			mapPlurals.remove(objectClass);		
		
	}

	/**
	 * Returns the registered collection string, falling back to ClassUtility.
	 *
	 * @param dsobject
	 * @return
	 */
	public static String getCollectionString(Class dsobject){
		String rtn = null;	
		Object[] useObject = (Object[])mapPlurals.get(dsobject);		
		if(useObject != null){
			rtn = ((DsMessages)useObject[0]).getValue((String)useObject[1]);
			
			if(rtn != null){
				return rtn;				
			}
		}
		return ClassUtility.getCollectionString(dsobject);
	}
}
