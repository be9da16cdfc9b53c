/*
 * A property editor that lets a user choose one DS list by name. A read-only text field shows the
 * current name, and a "..." button opens KeyedSelectorDlg limited to the single keyed type
 * registered in the constructor. The chosen object's name becomes the editor value, and cancelling
 * restores the previous name. setValue handles values set from outside and refreshes the text
 * field.
 */
package com.talvaria.af.common;

import com.allevia.compatibility.client.Keyed;
import com.allevia.plantops.property.editor.EditorSupport;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DsListSelector extends EditorSupport implements ActionListener
{
	private JTextField instanceNameTf;
	private JButton button;
	/**
	 * This holds exactly one entry, so the selector dialog offers only that keyed type.
	 */
	private Vector<KeyedWrapper> supportedTypes = new Vector<KeyedWrapper>();
	/**
	 * This is the last name chosen or set, and it is the value restored when the dialog is
	 * cancelled.
	 */
	private String dsListName;
	
	public DsListSelector()
	{
		super();
		
		// keyed type of DS lists
		supportedTypes.add(new KeyedWrapper((short) 17));		
		
		instanceNameTf = new JTextField();
		// The field is read-only, so the name can change only through the dialog or through
		// setValue.
		instanceNameTf.setEditable(false);
		
		button = new JButton("...");
		button.addActionListener(this);
		
		// borderStyle and panel are inherited from EditorSupport. The panel built here is the
		// editor component, laid out horizontally as text field, 5-pixel gap, button.
		borderStyle = 0;
		
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(instanceNameTf);
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(button);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource().equals(button))
		{
			// The current name is saved before the dialog opens, so a cancel can write it back.
			String dsListName = this.dsListName;
			
			// getAncestorOfClass returns null when the panel is not inside a Frame; the cast of
			// null is allowed and the dialog then gets no owner.
			Frame frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, panel);					 
			KeyedSelectorDlg keyedSelector = new KeyedSelectorDlg(frame, "Selector", supportedTypes);					
			Keyed keyed = keyedSelector.showDialog();
					
			// A null result means nothing was chosen. Only the object's name is stored, not its
			// class.
			if (keyed != null)
			{		
				this.dsListName = keyed.getName();
				// The call goes to super.setValue and skips the override, so instanceNameTf is not
				// updated on this path.
				super.setValue(this.dsListName);
			}
			else // revert to old value
			{
				this.dsListName = dsListName;
				super.setValue(dsListName);
			}
		}	
	}
	
	public void setValue(Object object)
	{	
		// Only non-null String values are trimmed and stored; any other object reaches only the
		// superclass.
		if (object != null && object instanceof String)
		{	
			dsListName = object.toString().trim();
			
			// An empty or all-blank string sets dsListName to "" but leaves the text field showing
			// its previous text.
			if (dsListName.length() > 0)
			{	
				instanceNameTf.setText(dsListName);
			}
		}
		// The superclass receives the original, untrimmed object.
		super.setValue(object);
	}
}
