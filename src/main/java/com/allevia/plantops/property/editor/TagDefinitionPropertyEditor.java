/*
 * Lists the names of tag definitions in the set given to setTagSetDefinition, sorted ignoring case
 * behind a leading null entry, and stores the chosen name as the value. setTagSetDefinition
 * rebuilds the items; setValue selects an item without firing actionPerformed; user choices go
 * through actionPerformed into setValue.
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
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class TagDefinitionPropertyEditor extends EditorSupport
    implements ActionListener {
  /** Selector is the combobox containing names of tag definitions */
  JComboBox cbAvailable = new JComboBox();
  
  /**
   * Null until setTagSetDefinition runs; until then only the null entry is offered.
   */
  LDTagSetDefinition tagSetDefinition;
  
  /**
   * Constructor
   */
  public TagDefinitionPropertyEditor() {
    cbAvailable.setPreferredSize(new Dimension(0, 0));
    borderStyle = 0;

    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(cbAvailable);
  }

  public void setTagSetDefinition(LDTagSetDefinition definition) {
    tagSetDefinition = definition;
    // The model is rebuilt each time the set changes; the previous selection is not restored.
    cbAvailable.setModel(
        new DefaultComboBoxModel(getAvailable()));
  }
  
  /**
   * Sets the font.
   *
   * @param           font The font to set
   */
  public void setFont(Font font) {
    cbAvailable.setFont(font);
  }
  
  public void setValue(Object value) {
    super.setValue(value);
    cbAvailable.removeActionListener(this);
    cbAvailable.setSelectedItem(value);
    cbAvailable.addActionListener(this);
  }
  
  protected String[] getAvailable() {
    List list = new Vector();
    
    if (tagSetDefinition != null) {
      LDTagDefinition tagDefinition;
      try {
        // Each element is cast to LDTagDefinition; an exception is logged and keeps the names
        // gathered so far, unsorted if it came before the sort.
        Vector v = tagSetDefinition.getTagDefinitions();
        int i = 0;
        for(i = 0; i < v.size(); i++) {
          tagDefinition = (LDTagDefinition) v.get(i);
          list.add(tagDefinition.getName());
        }

        // Sort based on names
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
      } catch (Exception e) {
        EventLog.logException(e, this, "getAvailable()");
      }
    }
    
    // Null is added after sorting, so it stays first and never reaches the comparator.
    list.add(0, null);
    
    
    return (String[]) Utility.toArray(String.class, list);
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    Object value = cbAvailable.getSelectedItem();

    if (value == null) {
      setValue(null);
    } else {
      setValue(value);
    }
  }

  /**
   * Borders are not applied.
   */
  public void setBorderStyle(int borderStyle) {
    // None as default implementation
  }
}
