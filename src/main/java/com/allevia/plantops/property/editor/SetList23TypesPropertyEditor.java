/*
 * Edits a property holding an array of class names, shown in a label as a sorted, bracketed list
 * of display names, with a "..." button that opens a DlgSetListTypes dialog. Values move between
 * two forms: the stored String[] of names and the Class[] the dialog and label use. toClass loads
 * names with Class.forName, skipping blanks and logging failures, and fromClass turns the dialog
 * result back into names.
 */
package com.allevia.plantops.property.editor;

import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.swing.UIConstants;
import com.talvaria.af.activity.ui.ActivityClassUtility;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SetList23TypesPropertyEditor extends EditorSupport
    implements ActionListener {
  /**
   * Stays empty until setValue runs.
   */
  JLabel label = new JLabel("");

  JButton button = new JButton("..."); // open the set selector

  /**
   * Constructor
   */
  public SetList23TypesPropertyEditor() {
    //****************************************
    // Configure button
    //****************************************
    button.setMargin(BUTTON_MARGIN);
    button.addActionListener(this);
    // Construct the panel
    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(label, BorderLayout.CENTER);
    panel.add(button, BorderLayout.EAST);
  }
  
  /**
   * Sets the font.
   *
   * @param           font The font to set
   */
  public void setFont(Font font) {
    label.setFont(font);
    button.setFont(font);
    panel.setFont(font);
  }

  /**
   * Sets the value.
   *
   * @param           value The value to set
   */
  public void setValue(Object value) {
    super.setValue(value);
    // The label is rebuilt from the stored value; a value that is not a String[] yields no
    // classes.
    label.setText(toString(toClass(getValue())));
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    if (source instanceof JButton) {
      // The dialog is seeded with the classes of the current value, so a name that fails to load
      // is missing from the seed.
      DlgSetListTypes dSelector = new DlgSetListTypes( panel, toClass(getValue()));
      if (dSelector.showDialog()) {
        // A confirmed result replaces the value, so names that could not load are dropped from the
        // property.
        setValue(fromClass(dSelector.getResult()));
      }
      dSelector.dispose();
    }
  }
  
  /**
   * Sets the border style.
   *
   * @param           borderStyle The borderStyle to set
   */
  public void setBorderStyle(int borderStyle) {
    // Only the label gets a border; unknown codes leave it unchanged but are still stored.
    switch (borderStyle) {
      case 0:
        label.setBorder(UIConstants.noneBorder);
        break;
      case 1:
        label.setBorder(UIConstants.singleBorder);
        break;
      case 2:
        label.setBorder(UIConstants.fixed3dBorder);
        break;
      case 3:
        label.setBorder(UIConstants.raised3dBorder);
        break;
      default:
        break;
    }

    this.borderStyle = borderStyle;
  }

  private String getDisplayName(Class clazz) {
    return ActivityClassUtility.getDisplayName(clazz);
  }
  
  /**
   * A null array or null entries are skipped, so {A.class, null} yields one name.
   */
  private String[] fromClass(Class[] values) {
    List list = new Vector();
      if (values != null) {
        for (int i = 0; i < values.length; i++) {
          if (values[i] != null) {
            list.add(values[i].getName());
          }
        }
      }
      
    return (String[]) Utility.toArray(String.class, list);
  }

  /**
   * Any Throwable from loading is caught and logged with the name, so one bad entry does not stop
   * the rest.
   */
  private Class[] toClass(Object value) {
    List list = new Vector();
    if (value instanceof String[]) {
      String[] values = (String[]) value;
      for (int i = 0; i < values.length; i++) {
        if (values[i] != null && !values[i].isEmpty()) {
          try {
            Class type = Class.forName(values[i]);
            if (type != null) {
              list.add(type);
            }
          } catch (Throwable th) {
            EventLog.logException(th, this, "toClass(" + values[i] + ")");
          }
        }
      }
    }
    
    return (Class[]) Utility.toArray(Class.class, list);
  }
  
  /**
   * Sorts the array in place by display name, ignoring case: display names "beta" and "Alpha" give
   * "[Alpha, beta]". A null array gives an empty string.
   */
  private String toString(Class[] list) {
    StringBuffer sb = new StringBuffer();
    if (list != null) {
      Arrays.sort(list, new Comparator() {
        public int compare(Object object1, Object object2) {
          
          return String.CASE_INSENSITIVE_ORDER.compare(
            getDisplayName((Class)object1), getDisplayName((Class)object2));
      }});
      
      sb.append("[");
      for (int i = 0; i < list.length; i++) {
        if (i > 0)
          sb.append(", ");
        sb.append(getDisplayName(list[i]));
      }
      sb.append("]");
    }

    return sb.toString();
  }
}
