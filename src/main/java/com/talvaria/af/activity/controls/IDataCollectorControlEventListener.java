/*
 * Listener that receives each DataCollectorControlEvent through dispatch.
 */
package com.talvaria.af.activity.controls;

import java.util.EventListener;

public interface IDataCollectorControlEventListener extends EventListener 
{
	public void dispatch(DataCollectorControlEvent datacontroleEvent); 
	
}
