package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ParentATRow;

/**
 * Library tier, the top of the foundation hierarchy. Function level 1.
 */
public abstract class AbstractTemplateLibrary extends AbstractFoundationObject {
	private static final int level = 1;

	/**
	 * Constructor for AbstractTemplateLibrary.
	 * @param atrow1
	 */
	protected AbstractTemplateLibrary( ParentATRow atrow1 ) {
		super(atrow1);
	}
	/**
	 * Returns the function level of the foundation object.
	 */
	public int getFunctionLevel() {
		return level;
	}

}
