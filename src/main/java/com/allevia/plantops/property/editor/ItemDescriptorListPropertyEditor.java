/*
 * Edits a string property through an editable combo box whose choices come from a named server
 * list. init reads the list name from the descriptor's "enumerationList" value, loads that list's
 * values, sorts them and installs them as the model. setValue stores the value and selects it with
 * the editor's own listener detached. Choices made in the combo reach setValue through
 * actionPerformed.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.DsList;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class ItemDescriptorListPropertyEditor extends EditorSupport
  implements ActionListener
{
	private JComboBox	combobox	= new JComboBox();

	public ItemDescriptorListPropertyEditor()
	{
		super();

		combobox.setEditable(true);
		// A zero preferred size leaves the width to whatever space the surrounding box layout
		// grants.
		combobox.setPreferredSize(new Dimension(0, 0));

		borderStyle = 0;

		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(combobox);
	}

	public void setFont(Font font)
	{
		combobox.setFont(font);
	}

	public void setValue(Object obj)
	{
		super.setValue(obj);

		// Detaching first keeps setSelectedItem from firing actionPerformed and calling setValue
		// again.
		combobox.removeActionListener(this);
		combobox.setSelectedItem(obj);
		combobox.addActionListener(this);
	}

	public void init(ItemDescriptor itemDescriptor)
	{
		String[] entries = null;

		try
		{
			String listName = (String)itemDescriptor.getValue(
			  "enumerationList");

			DsList list = (DsList)getServer().getListManager().getObject(
			  listName);
			// If the list is missing or the lookup throws, entries stays null and the existing
			// model is kept; the exception is logged with the descriptor's name.
			if (list != null)
			{
				entries = (String[])Utility.toArray(String.class,
				  list.getValues());
				if (entries != null)
					Arrays.sort(entries);
			}
		}
		catch (Exception e)
		{
			EventLog.logException(e, this, "init(" + itemDescriptor.getName()
			  + ")");
		}

		if (entries != null)
		{
			combobox.removeActionListener(this);
			combobox.setModel(new DefaultComboBoxModel(entries));
			combobox.addActionListener(this);
		}

		// Opens the drop-down when the text field gains focus, but only once the combo is
		// displayable and has items.
		combobox.getEditor().getEditorComponent().addFocusListener(
			new FocusAdapter()
			{
				public void focusGained(FocusEvent e)
				{
					if (combobox.isDisplayable() && combobox.getItemCount() != 0)
						combobox.showPopup();
				}
			});
	}
		
	public void actionPerformed(ActionEvent ae)
	{
		Object obj = combobox.getSelectedItem();
		// An empty selection clears the value to null only when a non-empty value is held. An
		// empty selection over a null or empty value does nothing, and any other item, including
		// null, is stored as is.
		if (obj != null && obj.equals("") && getValue() != null && !getValue().equals(""))
		{
			setValue(null);
		}
		else if (obj == null || !obj.equals(""))
		{
			setValue(obj);
		}
	}
	
	public void stopCellEditingCallback()
	{
		// A synthetic action event makes the combo commit the typed editor text as its selection,
		// which then notifies actionPerformed.
		combobox.actionPerformed(new ActionEvent(this, 0, ""));
	}

	public void setBorderStyle(int border)
	{
	}

	/**
	 * Focus listeners are attached to the text field inside the combo, where focus actually lands.
	 */
	public void addFocusListener(FocusListener fl)
	{
		combobox.getEditor().getEditorComponent().addFocusListener(fl);
	}

	public void addKeyListener(KeyListener kl)
	{
		combobox.addKeyListener(kl);
	}

	public void addMouseListener(MouseListener ml)
	{
		combobox.addMouseListener(ml);
 	}
}
