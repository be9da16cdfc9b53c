package com.talvaria.af.ui.control;

import java.util.EventListener;

/**
 * Receives SetListEvent objects when they are fired.
 */
public interface ISetListEventListener extends EventListener {
	/**
	 * Called when a SetListEvent is fired.
	 * @param evt The SetListEvent describing the event.
	 */
	public void onSetListEvent(SetListEvent evt);
}
