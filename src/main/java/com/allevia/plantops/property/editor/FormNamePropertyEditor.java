/*
 * Property editor that offers form names from the server in a combo box. init loads the choices
 * through getAvailable, which queries FORM.form_name with a FormFilter, sorts the names
 * case-insensitively and puts a null entry first. Selecting an entry calls actionPerformed, which
 * stores the name, or null, through setValue. setValue in turn selects the matching entry with the
 * listener detached, so it does not run again.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.FormFilter;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * PropertyEditor with under-the-hood combo box and a list of available values
 */
public class FormNamePropertyEditor extends EditorSupport implements ActionListener
{
  JComboBox cbAvailable = new JComboBox();

  public FormNamePropertyEditor()
  {
    cbAvailable.setPreferredSize(new Dimension(0, 0));
    borderStyle = BevelBorder.RAISED;
    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(cbAvailable);
  }

  public void setFont(Font font)
  {
    cbAvailable.setFont(font);
  }

  public void setValue(Object val)
  {
    super.setValue(val);
    cbAvailable.removeActionListener(this);
    cbAvailable.setSelectedItem(val);
    cbAvailable.addActionListener(this);
  }

  public void init(ItemDescriptor descriptor)
  {
    String[] available = getAvailable();
    // If loading failed, getAvailable returns null and the choices already in the combo stay in
    // place.
    if (available != null) {
      cbAvailable.removeActionListener(this);
      cbAvailable.setModel(new DefaultComboBoxModel(available));
      cbAvailable.addActionListener(this);
    }
  }

  protected String[] getAvailable() 
  {
    String[] result = null;
    try {
      FormFilter filter = new FormFilter(getServer());
      java.util.List list = filter.getArrayData(new String[]{"FORM.form_name"});
      Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
      // The leading null entry gives the user a way to clear the value.
      list.add(0, null);
      result = (String[])Utility.toArray(String.class, list);
    } catch (Exception e) {
      EventLog.logException(e, this, "getAvailable()");
    }
    return result;
  }

  public void actionPerformed(ActionEvent event)
  {
    Object selectedItem = cbAvailable.getSelectedItem();
    // An empty string is treated like the null entry, so both clear the property.
    if (selectedItem == null)
      setValue(null);
    else
    if ("".equals(selectedItem))
      setValue(null);
    else
      setValue(selectedItem);
  }

  public void setBorderStyle(int style)
  {
  }

}
