package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.plantops.property.editor.ObjectLabelPropertyEditor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Static helpers that give editor widgets a name, the FS_ACTIVITY_MESSAGES pack and a height of 25
 * px. The caller passes the width, except in initLabelTextField.
 */
public class EditorsUtils implements IFOEditorsCommonViewMessages {
    /**
     * Initializes label component 
     * 
     * @param lbl	label to be initialized
     * @param name 	label name 
     * @param msgId	resource key to be used to get localized text
     * @param msgTxt	text to be used when localized message is not found
     */
	public static void initLabel(FlatLabel lbl, String name, String msgId, String msgTxt, int inWidth) {
		// The same string serves as both the component name and the activity name.
		lbl.setName(name);
		lbl.setActivityName(name);
		lbl.setMessages( UIUtilities.getMessagesHolder(lbl, "FS_ACTIVITY_MESSAGES"));
		lbl.setTextId( UIUtilities.getMessageIdHolder(lbl, msgId));
		lbl.setText(msgTxt);
		lbl.setTextAlign(20);
		lbl.setAnchor(5);
		lbl.setPreferredSize(new Dimension(inWidth, 25));
		// Caption labels use style 0, while initLabelTextField uses style 1.
		lbl.setStyle(0);  
		lbl.setBackColor(Color.white);
		// Labels are left out of tab focus traversal.
		lbl.setTabStop(false);
	}
	 
    /**
     * Initializes label component when of type "TextField" 
     * 
     * @param lbl	label to be initialized
     * @param name 	label name
     */
	public static void initLabelTextField(FlatLabel lbl, String name) {
		lbl.setName(name);
		lbl.setActivityName(name);
		lbl.setAnchor(5);
		// Width is fixed at 200 px here, while the other helpers take it as a parameter.
		lbl.setPreferredSize(new Dimension(200, 25));
		lbl.setStyle(1);
		lbl.setTabStop(false);
	}
	
    /**
     * Initializes TSD component
     * @param sePd 	smart edit
     * @param name  smart edit name 
     * @param msgId	resource key to be used to get localized text
     * @param msgTxt text to be used when localized message is not found
     */
	public static void initSmartEditTSD (SmartEdit sePd, String name, String msgId, String msgTxt, int inWidth) {
		sePd.setName(name);
		sePd.setActivityName(name);
		sePd.setMessages(UIUtilities.getMessagesHolder(sePd, "FS_ACTIVITY_MESSAGES"));
		// The localized text becomes a tooltip. The SmartEdit's own label is hidden, and values
		// are shown through ObjectLabelPropertyEditor.
		sePd.setToolTipId(UIUtilities.getMessageIdHolder(sePd, msgId));
		sePd.setToolTipText(msgTxt);
		sePd.setPreferredSize(new Dimension(inWidth, 25));
		sePd.setLabelVisible(false);
		sePd.setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
	}
	
    /**
     * Initializes combo box component 
     * 
     * @param combo 	combo box to be initialized
     * @param name 	name of the combo box
     * @param msgId	resource key to be used to get localized text
     * @param msgTxt	text to be used when localized message is not found
     */
	public static void initComboBox (ComboBox combo, String name, String msgId, String msgTxt, int inWidth) {
	    		
		combo.setName(name);
		combo.setActivityName(name);
		combo.setMessages(UIUtilities.getMessagesHolder(combo, "FS_ACTIVITY_MESSAGES"));
		// As in initSmartEditTSD, the localized text is a tooltip, not a caption.
		combo.setToolTipId(UIUtilities.getMessageIdHolder(combo, msgId));
		combo.setToolTipText(msgTxt);		
		combo.setPreferredSize(new Dimension(inWidth, 25));

	}
	
}
