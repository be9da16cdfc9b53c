package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.MessagesFilter;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class is an extension of the property editor that adds a drop down
 * list to display and select message pack and ID.
 */
public class MessagePackAndIdEditor 
	extends EditorSupport
	implements ActionListener
{
	/** Contains a collection of displayed items */
	private JComboBox cbMsgPackNames;
	/**
	 * Message IDs of the selected pack. They are rebuilt whenever the pack changes.
	 */
	private JComboBox cbMsgIds;
	
	/** message package name */	
	private String			curMsgPackName = null;
	
	/** 
	 * Class constructor
	 */
	public MessagePackAndIdEditor()
	{
		super();
		cbMsgPackNames = new JComboBox();
		cbMsgPackNames.setEditable(false);
		cbMsgPackNames.setPreferredSize(new Dimension(0, 0));
        
		cbMsgIds = new JComboBox();
		cbMsgIds.setEditable(false);
		cbMsgIds.setPreferredSize(new Dimension(0, 0));
        
		cbMsgPackNames.addActionListener(this);
		cbMsgIds.addActionListener(this);
        
		borderStyle = 0;
        
		/** lays the combo boxes out side by side */
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        
		panel.add(cbMsgPackNames);
		panel.add(cbMsgIds);
	}
	
	/**
	 * Sets the property editor component font.
	 *
	 * @param font The property editor component font;
	 */
	public void setFont(Font font)
	{
		cbMsgPackNames.setFont(font);
		cbMsgIds.setFont(font);
	}
	
	/**
	 * Sets the current value for the list of displayed items.
	 *
	 * @param obj (String[2]) The current value (message pack name and message ID)
	 */
	public void setValue(Object obj)
	{
		if (!(obj instanceof String[]) || ((String[])obj).length < 2)
			return;
		// Reloads the IDs only when the message pack name is not the same reference as the current one.
		if (((String[])obj)[0] != curMsgPackName)
		{
			curMsgPackName = ((String[])obj)[0];
			// The listener is detached so this programmatic selection does not call
			// actionPerformed and recurse into setValue.
			cbMsgPackNames.removeActionListener(this);
			cbMsgPackNames.setSelectedItem(curMsgPackName);
			cbMsgPackNames.addActionListener(this);
			populateMsgIds(((String[])obj)[0], ((String[])obj)[1]);
		}
		else
		{
			cbMsgIds.removeActionListener(this);
			cbMsgIds.setSelectedItem(((String[])obj)[1]);
			cbMsgIds.addActionListener(this);
		}
	}
    
	/**
	 * Gets the current value for the message package and ID
	 *  
	 * @return the current selection in the combo boxes.
	 */
	public Object getValue()
	{
		// Always a new two-element array. An entry is null when nothing is selected.
		String[] obj = new String[2];
		obj[0] = (String)cbMsgPackNames.getSelectedItem();
		obj[1] = (String)cbMsgIds.getSelectedItem();        
		return obj;
	}
        
	public void init(ItemDescriptor itemDescriptor)
	{
		// Fills the pack list and leaves the ID list empty until a pack is chosen.
		populateMessages();
		populateMsgIds(null, null);
		cbMsgPackNames.removeActionListener(this);
		cbMsgIds.removeActionListener(this);
		cbMsgPackNames.addActionListener(this);
		cbMsgIds.addActionListener(this);
	}

	/**
	 *	Gets all available messages
	 *
	 *	@return (String[]) an array of the message package names.
	 */
	protected String[] getAllMessages()
	{
		try
		{
			Vector value2 = new MessagesFilter(getServer()).getArrayData(
				new String[] { "MESSAGE_PACK.message_pack_name" });
            
			// Case-insensitive sort, then a leading null for "no pack". On failure this returns
			// null, and populateMessages keeps the existing model.
			Collections.sort(value2, String.CASE_INSENSITIVE_ORDER);
            
			value2.add(0, null);
            
			return (String[])Utility.toArray(String.class, value2);
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "getAllMessages()");
		}
        
		return null;
	}
    
	/**
	 * Populates the messaging pack names into the list
	 */
	private void populateMessages()
	{
		String[] value = getAllMessages();
		if (value != null)
			cbMsgPackNames.setModel(new DefaultComboBoxModel(value));
	}
    
	/**
	 * Populates the list of message IDs for the specified pack (if given)
	 * 
	 * @param msgPackName (String)		Message package name
	 * @param msgId (String)			Message ID
	 */
	private void populateMsgIds(String msgPackName, String msgId)
	{
		cbMsgIds.removeActionListener(this);
		// The old IDs are removed first. If the pack is null, not found or fails to load, the ID
		// box stays empty.
		cbMsgIds.removeAllItems();
        
		if (msgPackName != null)
		{
			try
			{
				DsMessages messages = (DsMessages)getServer().getMessagesManager().getObject(msgPackName);
				if (messages != null)
				{
					List ids = messages.getMessageIDs();
					Collections.sort(ids);
					// The leading null stands for "no ID". After the model is built, msgId is
					// selected if it is present.
					ids.add(0, null);
					String[] allMsgIds = (String[])Utility.toArray(String.class, ids);
					cbMsgIds.setModel(new DefaultComboBoxModel(allMsgIds));
					cbMsgIds.setSelectedItem(msgId);
				}
			}
			catch (AlleviaException e)
			{
				EventLog.logException(e, this, "populateMsgIds(" + msgPackName + ")");
			}
		}
		cbMsgIds.addActionListener(this);
	}
    
	/**
	 * Called when the user selects an item.
	 * The property editor's value is set to the current selection.
	 *
	 * @param e The information associated with the action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
        
		if (source.equals(cbMsgPackNames))
		{
			String[] value = (String[])getValue();
			// When the pack changes, the ID is reset, because the old ID belongs to the previous
			// pack. setValue then loads the new pack's IDs.
			if (curMsgPackName != value[0])
			{
				value[1] = null;
				cbMsgIds.removeActionListener(this);
				cbMsgIds.setSelectedItem(null);
				cbMsgIds.addActionListener(this);
			}
			setValue(value);
		}
        
		if (source.equals(cbMsgIds))
		{
			String[] value = (String[])getValue();
			setValue(value);
		}
	}
    
	/**
	 * Sets the property editor border style.
	 *
	 * @param style The property editor border style.
	 */
	public void setBorderStyle(int style)
	{
	}
}
