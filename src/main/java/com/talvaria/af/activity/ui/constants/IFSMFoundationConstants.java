/*
 * Holds one relationship name constant, whose value is "phase".
 */
package com.talvaria.af.activity.ui.constants;

public interface IFSMFoundationConstants {
	// relationship names
	public final static String RELATIONSHIP_NAME_PHASE = "phase";
}
