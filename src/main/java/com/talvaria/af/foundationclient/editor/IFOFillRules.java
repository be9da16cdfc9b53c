package com.talvaria.af.foundationclient.editor;

/**
 * This enumeration is a list of all fill rules that can apply to a  Targets. 
 * These elements are used to set the fill rules when filling containers
 *
 */
public interface IFOFillRules 
{
	/**
	 * Indicates that the filled quantity must be exactly equal to the 
	 * capacity of the container. 
	 *  
	 */
	 public static final short EXACT = 1;
	 /**
	  * This enumerator indicates that a container can be filled up 
	  * to the maximum of its capacity 
	  */
	 public static final short UPTO = 2;
	 /**
	  * This value indicates that the filled quantity must be more then the 
	  * capacity of the container. 
	  *  
	  */
	 public static final short MORE_THAN= 3;
	 /**
	  * This enumerator indicates that the any quantity can be used to fill the
	  * container without any restrictions. 
	  */
	 public static final short ANY = 4;
}
