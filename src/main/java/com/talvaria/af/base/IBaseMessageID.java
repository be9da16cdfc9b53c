/*
 * Generic message keys, each equal to its own name; ActivityUtility implements this interface and
 * IAreaEditorMessages extends it.
 */
package com.talvaria.af.base;

public interface IBaseMessageID {

	String NAME = "NAME";
	String CATEGORY = "CATEGORY";
	String DESCRIPTION = "DESCRIPTION";
	String PROPERTIES = "PROPERTIES";
	String PARAMETERS = "PARAMETERS";
	String UDAS = "UDAS";
	String USER_DEFINED_FORM = "USER_DEFINED_FORM";
	
}
