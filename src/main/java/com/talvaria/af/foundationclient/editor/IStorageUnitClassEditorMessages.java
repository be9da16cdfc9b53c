/*
 * Names the message set for the storage unit class editor and its keys, in the same layout as the
 * material and work-center interfaces. The first value is the set name all three share. Each other
 * value equals its own constant's name, so across the three interfaces the keys differ only by
 * their prefix.
 */
package com.talvaria.af.foundationclient.editor;

public interface IStorageUnitClassEditorMessages
{
	//resource fileName
    public static final String STORAGEUNITCLASS_MESSAGE = "FS_ACTIVITY_MESSAGES";	
    
    
    public static final String STORAGEUNITCLASS_NAME = "STORAGEUNITCLASS_NAME";
    public static final String STORAGEUNITCLASS_CATEGORY = "STORAGEUNITCLASS_CATEGORY";
    public static final String STORAGEUNITCLASS_DESCRIPTION =	"STORAGEUNITCLASS_DESCRIPTION";
    public static final String STORAGEUNITCLASS_STORAGEUNITS_PAGE = "STORAGEUNITCLASS_STORAGEUNITS_PAGE";      
    
    public static final String STORAGEUNITCLASS_TT_NAME = "STORAGEUNITCLASS_TT_NAME";
    public static final String STORAGEUNITCLASS_TT_CATEGORY = "STORAGEUNITCLASS_TT_CATEGORY";
    public static final String STORAGEUNITCLASS_TT_DESCRIPTION = "STORAGEUNITCLASS_TT_DESCRIPTION";
    public static final String STORAGEUNITCLASS_TT_STORAGEUNITS_PAGE = "STORAGEUNITCLASS_TT_STORAGEUNITS_PAGE";
    public static final String STORAGEUNITCLASS_TT_BTN_DELETE = "STORAGEUNITCLASS_TT_BTN_DELETE";
}
