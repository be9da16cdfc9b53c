package com.talvaria.af.foundationclient.editor;

/**
 * This enumeration is a list of all possible foundation object types. 
 * Each foundation object has a type associated with it and can be either
 * normal or a container.
 *
 */
public interface IFoundationObjectTypes 
{
	/**
	 * Type codes start at 1, so 0 matches neither type.
	 */
	public static final short NORMAL  = 1;
	public static final short CONTAINER = 2;
}
