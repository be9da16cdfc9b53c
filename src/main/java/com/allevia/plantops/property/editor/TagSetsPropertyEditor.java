/*
 * Shows the names of the tag sets in a tag set definition in a combo box and keeps the chosen name
 * as the editor's value. setDefinition rebuilds the list when the definition changes and clears
 * the value. A user's choice reaches setValue through actionPerformed.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.LDTagSet;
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

public class TagSetsPropertyEditor extends EditorSupport implements ActionListener
{
    JComboBox cbAvailable = new JComboBox();
    LDTagSetDefinition tagSetDefinition;

    public TagSetsPropertyEditor()
    {
        // A zero preferred size keeps the length of the tag set names from setting the width of
        // the panel.
        cbAvailable.setPreferredSize(new Dimension(0, 0));

        // Set on the field directly, because setBorderStyle below ignores every call.
        borderStyle = 0;                

        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(cbAvailable);
    }

    public void setDefinition(LDTagSetDefinition tagSetDefinition)
    {
        // The same definition, or null twice, returns early, so the list and current value are
        // kept.
        if (equals(this.tagSetDefinition, tagSetDefinition))
            return;

        this.tagSetDefinition = tagSetDefinition;
        cbAvailable.setModel(new DefaultComboBoxModel(getAvailable()));
        // The old value may not be in the new list, so it is cleared.
        setValue(null);
    }
    
    public void setFont(Font font)
    {
        cbAvailable.setFont(font);
    }

    public void setValue(Object newValue)
    {              
        super.setValue(newValue);
        
        cbAvailable.removeActionListener(this); // Selecting programmatically must not call back actionPerformed.
        cbAvailable.setSelectedItem(newValue);        
        cbAvailable.addActionListener(this);
    }
    
    protected String[] getAvailable()
    {
        List    vValues = new Vector();

        if (tagSetDefinition != null)
        {
            try
            {
                // getTagSets is cast through a raw Vector so its items can be read as LDTagSet.
                for (LDTagSet tagSet : (Vector<LDTagSet>)(Vector)tagSetDefinition.getTagSets())
                {
                    vValues.add(tagSet.getName());
                }
            }
            catch (Exception e)
            {
                // On failure the names gathered so far are still returned.
                EventLog.logException(e, this, "getAvailable(" + tagSetDefinition + ")");
            }
        }

        // Null at index 0 is a blank first entry meaning no tag set; with no definition it is the
        // only entry.
        vValues.add(0, null);
        return (String[])Utility.toArray(String.class, vValues);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object obj = cbAvailable.getSelectedItem();

        if (obj == null)
        {
            setValue(null);
        }
        else
        {
            setValue(obj);
        }
    }

    //
    // Don't allow the standard borderStyle to be used.
    //
    public void setBorderStyle(int borderStyle)
    {
    }

    /**
     * Null-safe compare used by setDefinition.
     */
    private boolean equals(Object source, Object target)
    {
        if (source == null)
            return target == null;

        return source.equals(target);
    }
}
