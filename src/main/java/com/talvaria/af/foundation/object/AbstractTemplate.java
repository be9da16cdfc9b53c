package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ParentATRow;

/**
 * Template tier of the foundation hierarchy. Function level 3, between group (2) and support (4).
 */
public abstract class AbstractTemplate extends AbstractFoundationObject {
	private static final int level = 3;

	/**
	 * Constructor for AbstractTemplate.
	 * @param atrow1
	 */
	protected AbstractTemplate( ParentATRow atrow1 ) {
		super(atrow1);
	}

	/**
	 * Returns the function level of the foundation object.
	 */
	public int getFunctionLevel() {
		return level;
	}

}
