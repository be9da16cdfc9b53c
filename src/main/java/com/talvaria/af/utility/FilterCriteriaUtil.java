package com.talvaria.af.utility;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.manager.ServerImpl;

import java.util.HashMap;

/**
 * This class provides utility methods to show the filter criteria properly.
 */
public class FilterCriteriaUtil
{
	/**
	 * Hard-coded mapping of the SublotFilter criteria constants to their message keys.
	 */
	private static final HashMap relationMap = new HashMap();
			
	/**
	 * Keys are boxed as Short. A lookup must pass a Short, because an Integer with the same value
	 * does not equal a Short key.
	 */
	static
	{
		relationMap.put((short) 1, IFilterCriteriaMessage.EQUAL_TO);
		relationMap.put((short) 2, IFilterCriteriaMessage.IN);
		relationMap.put((short) 3, IFilterCriteriaMessage.NOT_EQUAL_TO);
		
		relationMap.put((short) 4, IFilterCriteriaMessage.GREATER_THAN);
		relationMap.put((short) 5, IFilterCriteriaMessage.LESS_THAN);
		relationMap.put((short) 6, IFilterCriteriaMessage.GREATER_THAN_EQUAL_TO);
		relationMap.put((short) 7, IFilterCriteriaMessage.LESS_THAN_EQUAL_TO);
		
		relationMap.put((short) 8, IFilterCriteriaMessage.STARTSWITH);
		relationMap.put((short) 9, IFilterCriteriaMessage.ENDSWITH);
		relationMap.put((short) 10, IFilterCriteriaMessage.CONTAINING);
		
		relationMap.put((short) 11, IFilterCriteriaMessage.TIME_OF_DAY_EQUAL_TO);
		relationMap.put((short) 12, IFilterCriteriaMessage.TIME_OF_DAY_NOT_EQUAL_TO);
		
		relationMap.put((short) 13, IFilterCriteriaMessage.TIME_OF_DAY_GREATER_THAN);
		relationMap.put((short) 14, IFilterCriteriaMessage.TIME_OF_DAY_LESS_THAN);
		relationMap.put((short) 15, IFilterCriteriaMessage.TIME_OF_DAY_GREATER_THAN_EQUAL_TO);
		relationMap.put((short) 16, IFilterCriteriaMessage.TIME_OF_DAY_LESS_THAN_EQUAL_TO);
		
		relationMap.put((short) 17, IFilterCriteriaMessage.LIKE);
		
		relationMap.put((short) 18, IFilterCriteriaMessage.IS_DOWNSTREAM_FROM);
		relationMap.put((short) 19, IFilterCriteriaMessage.IS_UPSTREAM_FROM);		
	}

	/**
	 * This method  converts all physical strings from the "Foundation" Message properties to 
	 * their language specific logical counter part.
	 * @param relation the predefined constant defined by Foundation server SublotFilter
	 * @return String the language specific translation of relation supported
	 */
	public static String getCriteria(Short relation, ServerImpl server)
	{
		// A null or unmapped relation gives a null key.
		String messageKey = (String) relationMap.get(relation);
		
		String value = null;
		// Any failure while loading the message pack is swallowed, and the raw key is used
		// instead. An unmapped relation ends up returning null.
		try
		{
			DsMessages dsMessages = (DsMessages)server.getMessagesManager().getObject(IFilterCriteriaMessage.MESSAGE_PACK_NAME);
			value = dsMessages.getValue(messageKey);
		}
		catch (Exception e)
		{
		}
		
		// try by-passing the language specific logical property key
		if (value == null)
			value = messageKey;
		
		return value;
	}
	
}
