/*
 * Holds the message keys for the template editor, each a string equal to its constant name, and
 * extends ITaskMessageID so implementers also see that interface's constants. Most keys come in
 * triplets of CHECKBOX, TT_EDIT and BUTTON for one scope: PLC, production line, object, function,
 * LD item and workcenter. Adding a scope therefore means adding all three keys.
 */
package com.talvaria.af.ldtemplateeditor;

import com.talvaria.af.task.ITaskMessageID;

public interface ILDTemplateEditor extends ITaskMessageID
{
   /**
    * This is the same bundle name that the tag-set definition and list editor interfaces declare.
    */
   public static final String LDTEMPLATE_MESSAGE = "CPG_Messages";
   
   /**
    * The sample item ID key and its TT_ counterpart form a pair. So do the template string,
    * configuration, name, category and description keys below.
    */
   public static final String LDTEMPLATE_SAMPLE_LDITEM_ID           = "LDTEMPLATE_SAMPLE_LDITEM_ID";
   public static final String LDTEMPLATE_TT_SAMPLE_LDITEM_ID        = "LDTEMPLATE_TT_SAMPLE_LDITEM_ID";
   
   public static final String LDTEMPLATE_TOKENS_DESCRIPTION      = "LDTEMPLATE_TOKENS_DESCRIPTION";
   
   public static final String LDTEMPLATE_TEMPLATE_TOKENS         = "LDTEMPLATE_TEMPLATE_TOKENS";
   
   /**
    * The keys in a triplet share one suffix, here PLC. When renaming a scope, keep that suffix
    * identical in all three.
    */
   public static final String LDTEMPLATE_CHECKBOX_PLC            = "LDTEMPLATE_CHECKBOX_PLC";
   public static final String LDTEMPLATE_TT_EDIT_PLC             = "LDTEMPLATE_TT_EDIT_PLC";
   public static final String LDTEMPLATE_BUTTON_PLC	             = "LDTEMPLATE_BUTTON_PLC";
   
   public static final String LDTEMPLATE_CHECKBOX_PRODUCTIONLINE = "LDTEMPLATE_CHECKBOX_PRODUCTIONLINE";
   public static final String LDTEMPLATE_TT_EDIT_PRODUCTIONLINE  = "LDTEMPLATE_TT_EDIT_PRODUCTIONLINE";
   public static final String LDTEMPLATE_BUTTON_PRODUCTIONLINE	 = "LDTEMPLATE_BUTTON_PRODUCTIONLINE";
   
   public static final String LDTEMPLATE_CHECKBOX_OBJECT		  = "LDTEMPLATE_CHECKBOX_OBJECT";
   public static final String LDTEMPLATE_TT_EDIT_OBJECT	      = "LDTEMPLATE_TT_EDIT_OBJECT";
   public static final String LDTEMPLATE_BUTTON_OBJECT		  = "LDTEMPLATE_BUTTON_OBJECT";

   public static final String LDTEMPLATE_CHECKBOX_FUNCTION 	  = "LDTEMPLATE_CHECKBOX_FUNCTION";
   public static final String LDTEMPLATE_TT_EDIT_FUNCTION 	  = "LDTEMPLATE_TT_EDIT_FUNCTION";
   public static final String LDTEMPLATE_BUTTON_FUNCTION 	  = "LDTEMPLATE_BUTTON_FUNCTION";

   public static final String LDTEMPLATE_CHECKBOX_LDITEM 	  = "LDTEMPLATE_CHECKBOX_LDITEM";
   public static final String LDTEMPLATE_TT_EDIT_LDITEM  	  = "LDTEMPLATE_TT_EDIT_LDITEM";
   public static final String LDTEMPLATE_BUTTON_LDITEM		  = "LDTEMPLATE_BUTTON_LDITEM";

   /**
    * This is a lone button key with no CHECKBOX or TT_EDIT partner, unlike the scope triplets.
    */
   public static final String LDTEMPLATE_BUTTON_NAME		     = "LDTEMPLATE_BUTTON_NAME";
   public static final String LDTEMPLATE_TEMPLATE_STRING       = "LDTEMPLATE_TEMPLATE_STRING";
   public static final String LDTEMPLATE_TT_TEMPLATE_STRING    = "LDTEMPLATE_TT_TEMPLATE_STRING";
   
   /**
    * Only a TT_ key exists for the UDF page here, with no matching plain label key.
    */
   public static final String LDTEMPLATE_TT_UDF_PAGE 		   = "LDTEMPLATE_TT_UDF_PAGE";

   public static final String LDTEMPLATE_TT_NAME 			   = "LDTEMPLATE_TT_NAME";
   public static final String LDTEMPLATE_TT_CATEGORY 		   = "LDTEMPLATE_TT_CATEGORY";
   public static final String LDTEMPLATE_TT_DESCRIPTION 	   = "LDTEMPLATE_TT_DESCRIPTION";

   public static final String LDTEMPLATE_CONFIGURATION   	   = "LDTEMPLATE_CONFIGURATION";
   public static final String LDTEMPLATE_TT_CONFIGURATION 	   = "LDTEMPLATE_TT_CONFIGURATION";

   /**
    * The workcenter triplet sits after the configuration keys rather than with the other scopes.
    * It still follows the same CHECKBOX, TT_EDIT, BUTTON pattern.
    */
   public static final String LDTEMPLATE_CHECKBOX_WORKCENTER   = "LDTEMPLATE_CHECKBOX_WORKCENTER";
   public static final String LDTEMPLATE_TT_EDIT_WORKCENTER    = "LDTEMPLATE_TT_EDIT_WORKCENTER";
   public static final String LDTEMPLATE_BUTTON_WORKCENTER	   = "LDTEMPLATE_BUTTON_WORKCENTER";
}
