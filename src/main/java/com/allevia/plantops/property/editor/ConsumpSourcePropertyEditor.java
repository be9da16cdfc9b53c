/*
 * Property editor that shows a consumption source as a combo box of named choices. The renderer
 * displays numeric codes 1 to 3 as entered, PLC and scale. setValue maps a number to the name at
 * the same index of getAvailable, whose slot 0 is null. A pick by the user goes through
 * actionPerformed back into setValue, so after a user choice the stored value is the chosen name
 * string, not a number.
 */
package com.allevia.plantops.property.editor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * PropertyEditor with under-the-hood combo box and a list of available values
 */
public class ConsumpSourcePropertyEditor extends EditorSupport implements ActionListener
{
  JComboBox cbAvailable = new JComboBox();
  Long sourceIndex;

  public ConsumpSourcePropertyEditor()
  {
    // A zero preferred size leaves the horizontal BoxLayout to stretch the combo from the panel's
    // space rather than from its contents.
    cbAvailable.setPreferredSize(new Dimension(0, 0));
    cbAvailable.setRenderer(new BasicComboBoxRenderer()
    {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {
        // Numbers become names here; strings from getAvailable pass through unchanged, and codes
        // outside 1 to 3 show as their digits.
        if (value instanceof Number)
          value = toString(Long.valueOf(((Number)value).longValue()));
        return (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      }

      private String toString(Long value)
      {
        switch(value.intValue())
        {
          case  1: return "entered";
          case  2: return "PLC";
          case  3: return "scale";
 
          default: return String.valueOf(value);
        }
      }
    });
    borderStyle = BevelBorder.RAISED;
    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(cbAvailable);
  }

  public void setConsumpSource(Long sourceIndex)
  {
    this.sourceIndex = sourceIndex;
    // Replacing the model also resets the selection to the new model's first entry, the null slot.
    cbAvailable.setModel(new DefaultComboBoxModel(getAvailable()));
  }

  public void setFont(Font font)
  {
    cbAvailable.setFont(font);
  }

  public void setValue(Object val)
  {
    super.setValue(val);
    // The listener is detached while selecting, so a programmatic change does not reach
    // actionPerformed and loop back into setValue.
    cbAvailable.removeActionListener(this);
    Object item = val;
    if (val instanceof Number)
    {
      int code = ((Number)val).intValue();
      String[] names = getAvailable();
      // Code 2 selects PLC; 0, negatives and codes of 4 or more keep the raw number, which an
      // uneditable combo box does not find and so leaves the selection unchanged.
      if (code > 0 && code < names.length)
        item = names[code];
    }
    cbAvailable.setSelectedItem(item);
    cbAvailable.addActionListener(this);
  }

  protected String[] getAvailable()
  {
    return new String[] 
    {
      null,
      "entered",
      "PLC", 
      "scale"
    };
  }

  public void actionPerformed(ActionEvent event)
  {
    Object selectedItem = cbAvailable.getSelectedItem();
    if (selectedItem == null)
      setValue(null);
    else
      setValue(selectedItem);
  }

  /**
   * Ignores the request, so the field keeps the raised style assigned in the constructor.
   */
  public void setBorderStyle(int borderStyle)
  {
  }
}
