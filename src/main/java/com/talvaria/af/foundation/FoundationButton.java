/*
 * Flat button that applies a changed text or tooltip id at once through setupMessages, but only
 * between start_ and stop_; otherwise the superclass just stores the id.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.MessageIdHolder;

public class FoundationButton extends FlatButton {

	/**
	 * Set only after super.start_ returns, so setter calls made during startup do not trigger
	 * setupMessages.
	 */
	protected boolean started = false;
	
	public void setTextId(MessageIdHolder newId) {
		super.setTextId(newId);
		if (started) {
			setupMessages();
		}
	}
	
	public void setToolTipId(MessageIdHolder newId) {
		super.setToolTipId(newId);
		if (started) {
			setupMessages();
		}
	}

	protected void start_(boolean ondesktop) {
		super.start_(ondesktop);
		started = true;
	}

	protected void stop_() {
		super.stop_();
		started = false;
	}

}
