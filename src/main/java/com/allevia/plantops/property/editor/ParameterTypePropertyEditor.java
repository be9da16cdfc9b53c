/*
 * Offers a fixed list of parameter type codes in a combo box, each shown as a lowercase name taken
 * from the matching IDataTypes constant, and stores the chosen Short as the value. setValue
 * selects the item without reacting to its own change, and user choices go through actionPerformed
 * back into setValue.
 */
package com.allevia.plantops.property.editor;

import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.IDataTypes;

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
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class ParameterTypePropertyEditor extends EditorSupport
    implements ActionListener {
  /**
   * The trailing null entry is the empty choice that clears the value.
   */
  static final Number TYPES[] = {
      new Short((short) 9),
      new Short((short) 5),
      new Short((short) 2),
      new Short((short) 4),
      null};

  /** Selector is the combobox containing the available parameter types */
  JComboBox cbAvailable = new JComboBox();

  /**
   * Constructor
   */
  public ParameterTypePropertyEditor() {
    cbAvailable.setModel(new DefaultComboBoxModel(TYPES));
    cbAvailable.setPreferredSize(new Dimension(0, 0));
    cbAvailable.setRenderer(new BasicComboBoxRenderer() {
      public Component getListCellRendererComponent(
          JList list, Object value, int index,
          boolean isSelected, boolean cellHasFocus) {
        // The null entry is not a Number, so it reaches the base renderer unconverted.
        if (value instanceof Number) {
          value = toString(((Number)value).shortValue());
        }
        
        return (JComponent) super.getListCellRendererComponent(
          list, value, index, isSelected, cellHasFocus);
      }
      
      private String toString(short type) {
        // The constant's name loses its class prefix and first five characters, then is
        // lowercased; a stripped name shorter than five characters would throw.
        String str = Utility.getEnum(IDataTypes.class, type);
        str = Utility.stripClassName(str).substring(5);
        
        return str.toLowerCase();
      }
    });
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
    // The listener is removed around setSelectedItem so a programmatic selection does not loop
    // into setValue. It is first attached here, so user choices are not reported until setValue
    // has run once.
    cbAvailable.removeActionListener(this);
    cbAvailable.setSelectedItem(value);
    cbAvailable.addActionListener(this);
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // A null selection, the empty choice, clears the value.
    Object value = cbAvailable.getSelectedItem();

    if (value == null) {
      setValue(null);
    } else if ("".equals(value)) {
      setValue(null);
    } else {
      setValue(value);
    }
  }

  /**
   * Borders are not applied; borderStyle keeps the 0 set in the constructor.
   */
  public void setBorderStyle(int borderStyle) {
    // None as default implementation
  }
}
