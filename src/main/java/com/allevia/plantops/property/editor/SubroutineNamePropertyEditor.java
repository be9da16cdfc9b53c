/*
 * Offers subroutine names read from the server in a combo box with a leading null entry, and
 * stores the chosen name as the value. init fills the box, setValue selects an item without firing
 * actionPerformed, and a null or empty choice clears the value.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.SubroutineFilter;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SubroutineNamePropertyEditor extends EditorSupport
  implements ActionListener {
  /** Selector is the combobox containing names of subroutines */
  JComboBox cbAvailable = new JComboBox();
  
  /**
   * Constructor
   */
  public SubroutineNamePropertyEditor() {
    cbAvailable.setPreferredSize(new Dimension(0, 0));
    borderStyle = 0;

    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(cbAvailable);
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
  
  public void init(final ItemDescriptor descriptor) {
    // If the load fails, the existing items stay; the listener is then attached only by setValue.
    String[] list = getAvailable();
    if (list != null) {
      cbAvailable.removeActionListener(this);
      cbAvailable.setModel(
        new DefaultComboBoxModel(list));
      cbAvailable.addActionListener(this);
    }
  }

  protected String[] getAvailable() {
    try {
      SubroutineFilter filter = new SubroutineFilter(getServer());
      // Reads one column, SUBROUTINE.subr_name, for every subroutine the filter returns.
      Vector vect = filter.getArrayData(
        new String[] { "SUBROUTINE.subr_name" });

      Collections.sort(vect, String.CASE_INSENSITIVE_ORDER);
      // Null is inserted after sorting, so it stays first and never reaches the comparator.
      vect.add(0, null);

      return (String[]) Utility.toArray(String.class, vect); 
    } catch (Exception ex) {
      // Any failure is logged and returns null, which init treats as "keep the current items".
      EventLog.logException(ex, this, "getAvailable()");
      return null;
    }
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    Object value = cbAvailable.getSelectedItem();

    // A null or empty choice stores null, clearing the property.
    if (value == null) {
      setValue(null);
    } else if ("".equals(value)) {
      setValue(null);
    } else {
      setValue(value);
    }
  }

  public void setBorderStyle(int borderStyle) {
    // None as default implementation
  }
}
