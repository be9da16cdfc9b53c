package com.talvaria.af.livedata.webservice;

/**
 * Both fields are null until set. The items array is stored and returned without copying.
 */
public class LDReadResult {

	private LDException status;

	private LDItem[] items;

	/**
	 * @return the status
	 */
	public LDException getStatus() {
		return this.status;
	}

	/**
	 * @return the items
	 */
	public LDItem[] getItems() {
		return this.items;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(LDException status) {
		this.status = status;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(LDItem[] items) {
		this.items = items;
	}
}
