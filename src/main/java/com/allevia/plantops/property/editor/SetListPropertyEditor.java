/*
 * Lets a property be chosen from a SetList23's current selection, shown in a combo box behind a
 * leading null entry. init stores the list and type, fills the box and subscribes to set-list
 * events, so the items reload whenever the selection changes while the chosen item is kept.
 * setValue and the reload share setSelection, which adds a value missing from the items and
 * selects it without triggering actionPerformed.
 */
package com.allevia.plantops.property.editor;

import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.talvaria.af.ui.control.ISetListEventListener;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.ui.control.SetListEvent;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SetListPropertyEditor extends EditorSupport
    implements ActionListener {
  /** Selector is the combobox containing names of requested set items */
  JComboBox cbAvailable = new JComboBox();

  /**
   * Assigned by init; until then getAvailable fails inside its try and offers only the null entry.
   */
  SetList23 setList;
  /**
   * Passed to getSelection to pick which items are offered.
   */
  Class type;
    
  /**
   * Constructor
   */
  public SetListPropertyEditor() {
    cbAvailable.setPreferredSize(new Dimension(0, 0));
    borderStyle = 0;

    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(cbAvailable);
  }

  public void init(SetList23 sl, Class type) {
    this.type = type;
    setList = sl;

    setList.addEventListener(new ISetListEventListener() {
      public void onSetListEvent(SetListEvent event) {
        switch (event.getAction()) {
          // Reload the items and keep the current selection
          case SetListEvent.SELECTION_CHANGED:
            // The selection is read before the model is replaced, because the new model loses it.
            Object selection = cbAvailable.getSelectedItem();
            
            // Detached so replacing the model cannot fire actionPerformed and overwrite the value.
            cbAvailable.removeActionListener(SetListPropertyEditor.this);
            cbAvailable.setModel(
                new DefaultComboBoxModel(getAvailable()));
            cbAvailable.addActionListener(SetListPropertyEditor.this);
            
            // A kept item that left the set is re-added as an extra entry by setSelection.
            if (selection != null) {
              setSelection(selection);
            }
            break;

          default:
            break;
        }
      }
    });

    // The first fill attaches no action listener; user choices are reported only after setValue or
    // a reload attaches it.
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
    setSelection(value);
  }

  /**
   * Treats two nulls as equal, so the leading null entry matches a null value.
   */
  private boolean equals(Object obj1, Object obj2) {
    return (obj1 == null) ? (obj2 == null) : obj1.equals(obj2);
  }

  private boolean exists(Object value) {
    for (int i = cbAvailable.getItemCount() - 1; i >= 0; i--) {
      if (equals(value, cbAvailable.getItemAt(i))) { return true; }
    }
    return false;
  }

  private void setSelection(Object value) {
    cbAvailable.removeActionListener(this);
    // A missing value is appended and selected so it can still be shown; it stays until the next
    // reload.
    if (!exists(value)) {
      cbAvailable.addItem(value);
    }
    cbAvailable.setSelectedItem(value);
    cbAvailable.addActionListener(this);
  }

  /**
   * Sorted by toString, ignoring case. If getSelection throws, values stays null; if the sort
   * throws, the unsorted array is kept. Either way the error is logged and the null entry goes
   * first.
   */
  protected Object[] getAvailable() {
    Object[] values = null;
    try {
      values = setList.getSelection(type);

      // Sort based on names
      Arrays.sort(values, new Comparator() {
          public int compare(Object object1, Object object2) {
            
            return String.CASE_INSENSITIVE_ORDER.compare(
              object1.toString(), object2.toString());
        }});
    } catch (Exception ex) {
      EventLog.logException(ex, this, "getAvailable()");
    }
    return Utility.add(new Object[] { null }, values);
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
