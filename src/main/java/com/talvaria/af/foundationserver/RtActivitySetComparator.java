/*
 * Sorts runtime activity sets from latest to earliest start time, as a single comparison that
 * never throws.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.ui.Time;
import com.allevia.core.eventlog.EventLog;

import java.util.Comparator;

public class RtActivitySetComparator implements Comparator<RuntimeActivitySet> {
	private int doCompare(RuntimeActivitySet ras1, RuntimeActivitySet ras2) {

		int retResult = 0;
		try {
			Time st1 = ras1.getStartTime();
			Time st2 = ras2.getStartTime();

			// Arguments are swapped to give descending order; sets without a start time go last.
			if (st1 == null || st2 == null) {
				// For example, st1 null with st2 set gives 1, placing ras1 after ras2.
				retResult = (st1 == null) ? ((st2 == null) ? 0 : 1) : -1;
			} else {
				retResult = st2.compareTo(st1);
			}

		} catch (Exception e) {
			EventLog.logException(e, this, "doCompare");

		}
		return retResult;
	}

	@Override
	public int compare(RuntimeActivitySet arg0, RuntimeActivitySet arg1) {

		int retInt = 0;
		// instanceof is false only for a null argument, so a null compares as equal to anything.
		if (((arg0 instanceof RuntimeActivitySet)) && ((arg1 instanceof RuntimeActivitySet))) {

			retInt = doCompare(arg0, arg1);
		} 
		return retInt;
	}

}
