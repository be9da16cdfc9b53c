package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ParentATRow;

/**
 * Group tier of the foundation hierarchy. Function level 2, between library (1) and template (3).
 */
public abstract class AbstractTemplateGroup extends AbstractFoundationObject {
	private static final int level = 2;

	/**
	 * Constructor for AbstractTemplateGroup.
	 * @param atrow1
	 */
	protected AbstractTemplateGroup( ParentATRow atrow1 ) {
		super(atrow1);
	}

	/**
	 * Returns the function level of the foundation object.
	 */
	public int getFunctionLevel() {
		return level;
	}

}
