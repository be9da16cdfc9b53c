/*
 * Lets the user pick one tag name from a tag set definition through a combo box. setDefinition
 * rebuilds the choices from the definition's tag names, with a leading null entry for no
 * selection, and then clears the value. setValue stores the value and selects it with the listener
 * detached so the update does not loop through actionPerformed. A user's selection reaches
 * setValue via actionPerformed.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class LDTagsPropertyEditor extends EditorSupport implements ActionListener
{
	JComboBox 		cbAvailable = new JComboBox();
	LDTagSetDefinition	tagSetDef;
	
	public LDTagsPropertyEditor()
	{
		super();

		cbAvailable.setPreferredSize(new Dimension(0, 0));
	
		borderStyle = 0;

		panel = new JPanel();
 		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(cbAvailable);
	}
	
	public void setDefinition(LDTagSetDefinition tagSetDef)
	{
		// Passing the same definition again, or null twice, keeps the current list and value.
		if (equals(this.tagSetDef, tagSetDef))
			return;
			
		this.tagSetDef = tagSetDef;
		
		cbAvailable.setModel(new DefaultComboBoxModel(getAvailable()));
		// The old selection may not exist in the new set, so the value is reset.
		setValue(null);
	}
	
	public void setFont(Font font)
	{
		cbAvailable.setFont(font);
	}
	
	public void setValue(Object obj)
	{
		super.setValue(obj);
		
		cbAvailable.removeActionListener(this);
		cbAvailable.setSelectedItem(obj);
		cbAvailable.addActionListener(this);
	}

	protected String[] getAvailable()
	{
		List tags = new Vector();
		
		if (tagSetDef != null)
		{
			try
			{
				Vector defs = (Vector)tagSetDef.getTagDefinitions();
				// Tag names keep the definition's order; a failure while reading them is logged,
				// and whatever names were gathered so far are still used.
				for (int i = 0; i < defs.size(); i++)
				{
					LDTagDefinition tag = (LDTagDefinition)defs.get(i);
					tags.add(tag.getName());
				}
			}
			catch (Exception e)
			{
				EventLog.logException(e, this, "getAvailable(" + tagSetDef + ")");
			}
		}

		// The null at index 0 is always added, so a null definition yields a one-entry list that
		// offers only no selection.
		tags.add(0, null);
		
		return (String[])Utility.toArray(String.class, tags);
	}

	public void actionPerformed(ActionEvent ae)
	{
		Object obj = cbAvailable.getSelectedItem();
		if (obj == null)
			setValue(null);
		else
			setValue(obj);
	}
	
	public void setBorderStyle(int border)
	{
	}
	
	/**
	 * Null-tolerant equality for setDefinition; for a non-null first argument the result comes
	 * from that object's equals method.
	 */
	private boolean equals(Object o1, Object o2)
	{
		if (o1 == null)
			return o2 == null;
		else
			return o1.equals(o2);
	}

}
