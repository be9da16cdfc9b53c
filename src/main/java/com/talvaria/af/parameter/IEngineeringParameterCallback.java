/*
 * A single-method hook that EngineeringParameterSet calls with the owner resource after each
 * forwarded change.
 */
package com.talvaria.af.parameter;

public interface IEngineeringParameterCallback {
	public void saveModifiedObj(Object obj);
}
