/*
 * A property editor for choosing a foundation object. Its value is a single string in the form
 * "fully.qualified.ClassName;objectName", joined with Constants.DELEMITER. A "..." button opens
 * KeyedSelectorDlg over the types returned by Helper.getSupportedKeyedTypes() and builds that
 * string from the chosen object. setValue splits the string to show the simple class name and the
 * object name in two read-only fields.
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

public class FOEditorSupport extends EditorSupport implements ActionListener
{
	private JTextField typeTf;
	private JTextField instanceNameTf;
	private JButton button;
	/**
	 * The list of allowed types is fetched once for each editor instance, when the field is
	 * initialized.
	 */
	private Vector<KeyedWrapper> supportedTypes = Helper.getSupportedKeyedTypes();
	/**
	 * An example value is "a.b.Equipment;Press1": the text before the first ';' is the class and
	 * everything after it is the name.
	 */
	private String propertyString; //contain two things: class name and object name
	
	public FOEditorSupport()
	{
		super();
		
		typeTf = new JTextField();
		typeTf.setEditable(false);
		
		instanceNameTf = new JTextField();
		instanceNameTf.setEditable(false);
		
		button = new JButton("...");
		button.addActionListener(this);
		
		borderStyle = 0;
		
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		// The panel is laid out horizontally as type field, gap, name field, gap, button, with
		// gaps of 5 pixels.
		panel.add(typeTf);
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(instanceNameTf);
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		panel.add(button);
	}
	
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource().equals(button))
		{
			// The value before the dialog opens is saved so that cancelling restores it.
			String propertyString = this.propertyString;
			
			Frame frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, panel);					 
			KeyedSelectorDlg keyedSelector = new KeyedSelectorDlg(frame, "Selector", supportedTypes);			
						
			Keyed keyed = keyedSelector.showDialog();
			
			//update data field object
			if (keyed != null)
			{		
				// The string is built from the runtime class of the chosen object, so a subclass
				// instance records the subclass name.
				StringBuffer sb = new StringBuffer(keyed.getClass().getName());
				sb.append(Constants.DELEMITER).append(keyed.getName());
				
				this.propertyString = sb.toString();
				// This calls super.setValue directly, so the two text fields are not refreshed on
				// this path.
				super.setValue(this.propertyString);
			}
			else // revert to old value
			{
				this.propertyString = propertyString;
				super.setValue(propertyString);
			}
		}
	}
	
	public void setValue(Object object)
	{	
		if (object != null && object instanceof String)
		{	
			this.propertyString = object.toString().trim();
			
			if (this.propertyString.length() > 0 
    				&& this.propertyString.indexOf(Constants.DELEMITER) > 0)
    		{	
				String className = this.propertyString.substring(0, 
					propertyString.indexOf(Constants.DELEMITER));
				// The name is everything after the first ';', so any further ';' stay in the name;
				// "a.B;x;y" gives the name "x;y".
				String instanceName = propertyString.substring(
					propertyString.indexOf(Constants.DELEMITER)+1);
				// lastIndexOf returns -1 when the class name has no '.', so adding 1 keeps the
				// whole name: "a.b.Equipment" shows "Equipment", and "Equipment" shows
				// "Equipment".
				typeTf.setText(className.substring(className.lastIndexOf('.')+1));			
				instanceNameTf.setText(instanceName);
    		}
		}
		// The superclass receives the untrimmed original object, even when it is not a String.
		super.setValue(object);
	}
}
