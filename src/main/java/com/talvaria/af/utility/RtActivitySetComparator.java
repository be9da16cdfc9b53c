/*
 * Orders RuntimeActivitySet objects by start time, latest first.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;

import java.util.Comparator;

/**
 * Comparator implementation for RuntimeActivitySet
 */
public class RtActivitySetComparator implements Comparator<RuntimeActivitySet>
{
	private int doCompare(RuntimeActivitySet rActSet1, RuntimeActivitySet rActSet2) 
	{
		int value = 0;
		try
		{
			Time st1 = rActSet1.getStartTime();
			Time st2 = rActSet2.getStartTime();
			
			// note the 2nd one against the 1st
			value = st2.compareTo(st1);			
		}		
		catch ( Exception ex )
		{
			EventLog.logException( ex, this, "doCompare" );
		}
		return value;
	}



	public int compare(RuntimeActivitySet o1, RuntimeActivitySet o2) 
	{
		int value = 0;
		// instanceof is false for null, so a null argument compares equal to anything.
		if (o1 instanceof RuntimeActivitySet && o2 instanceof RuntimeActivitySet)
		{
			value = doCompare(o1,o2);
		}
		return value;
	}	
}
