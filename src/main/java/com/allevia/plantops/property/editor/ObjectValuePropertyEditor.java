/*
 * Edits an object-valued property with a text field that shows the value's toString and a "..."
 * button that opens a selection dialog. Clicking the button opens an ATRow selector when the type
 * is ATRow or ParentATRow, and a keyed selector otherwise; a confirmed choice goes through
 * setValue, which updates both the text and the stored value. The text field also decides
 * emptiness: getValue and isValueValid treat blank text as no value. Key handlers move focus
 * between the field and the button with the right arrow. They detach the shared focus listener
 * during that move and put it back on Enter, Tab, Up or Down.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.buildtime.ATRowSelectorPanel;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.DlgKeyedSelector;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.plantops.swing.UIConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

public class ObjectValuePropertyEditor extends EditorSupport
        implements ActionListener {
    /**
     * Compared by identity with ATRow.class and ParentATRow.class in actionPerformed, so a
     * subclass of either goes to the keyed selector instead.
     */
    Class type = null;
    /**
     * Used only when it is an ATDefinition: its name limits the row selector and its string form
     * goes into the dialog title.
     */
    Keyed definition = null;
    /**
     * Passed only to the row selector; the keyed selector ignores it.
     */
    boolean multiple = false;

    Object curObject = null;
    private JTextField tfValue;
    private JButton button;

    /**
     * The one listener recorded by addFocusListener, which the key handlers remove and re-add;
     * listeners registered before the last call are not tracked here.
     */
    private FocusListener fListener;

    public ObjectValuePropertyEditor() {
        tfValue = new JTextField();
        button = new JButton("...");
        button.setMargin(BUTTON_MARGIN);
        button.addActionListener(this);
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(tfValue, BorderLayout.CENTER);
        panel.add(button, BorderLayout.EAST);

        tfValue.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent e) {
                // Right arrow in the field detaches the listener so the field's focus change is
                // not reported, then moves focus after this key event finishes; the field's
                // listener stays off until restoreFocusListeners or another addFocusListener call.
                if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    tfValue.removeFocusListener(fListener);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            button.requestFocusInWindow();
                        }
                    });
                }
                // Keys that leave the editor reattach the listener to both parts after current
                // event handling, which is how the button first gains it.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB
                        || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            restoreFocusListeners();
                        }
                    });
                }
            }
        });

        button.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent e) {
                // Right arrow on the button wraps back to the field, with the button's listener
                // off while focus is requested and reattached in the same later task.
                if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    button.removeFocusListener(fListener);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            tfValue.requestFocusInWindow();
                            button.addFocusListener(fListener);
                        }
                    });
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB
                        || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            restoreFocusListeners();
                        }
                    });
                }
            }
        });

    }

    /** Puts the focus listener back on both parts, removing it first so each holds it once. */
    private void restoreFocusListeners() {
        tfValue.removeFocusListener(fListener);
        tfValue.addFocusListener(fListener);
        button.removeFocusListener(fListener);
        button.addFocusListener(fListener);
    }

    /**
     * Sets definition associated with types.
     *
     * @param definition new value of definition
     */
    public void setDefinition(Keyed definition) {
        this.definition = definition;
    }

    /**
     * Sets allow multiple properties.
     *
     * @param multiple new value of multiple
     */
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Sets allowed types for the property.
     *
     * @param type new value of allowed type
     */
    public void setType(Class type) {
        this.type = type;
    }

    public Class getType() {
        return type;
    }

    /**
     * Sets the font.
     *
     * @param font The font to set
     */
    public void setFont(Font font) {
        tfValue.setFont(font);
        button.setFont(font);
        panel.setFont(font);
    }

    /**
     * The locale reaches the superclass only when the field has text; with empty text only the
     * field gets it.
     */
    public void setLocale(Locale l) {
        tfValue.setLocale(l);
        String newText = tfValue.getText();
        if (newText == null || newText.equals("")) {
            return;
        } else {
            super.setLocale(l);
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // The button is the only component this editor registers itself on, so other sources are
        // ignored.
        if (source instanceof JButton) {
            if (type == ATRow.class || type == ParentATRow.class) {
                // Preselection holds the current value only if it is an ATRow; since getValue
                // returns null for blank text, a cleared field opens with nothing preselected.
                List list = new Vector();
                if (getValue() instanceof ATRow) {
                    list.add((ATRow) getValue());
                }
                Object newValue = null;
                // With an ATDefinition the dialog is limited to that definition's name; otherwise
                // the generic overload lists rows without a definition filter.
                if (definition instanceof ATDefinition) {
                    newValue = ATRowSelectorPanel.showDialog((JButton) source, "Select " + definition,
                            getServer(),
                            definition.getName(),
                            list,
                            multiple);
                } else {
                    newValue = ATRowSelectorPanel.showDialog((JButton) source, "Select ATRow" // title
                            ,
                            getServer(),
                            list,
                            multiple);
                }
                // A null result leaves the current value untouched.
                if (newValue != null) {
                    setValue(newValue);
                }
            } else {
                // Other types use the keyed selector seeded with the type and current value; it is
                // disposed whether or not the choice was confirmed.
                DlgKeyedSelector dSelector = new DlgKeyedSelector(
                        (JButton) source, // parent
                        getType(),
                        getValue());
                if (dSelector.showDialog()) {
                    setValue(dSelector.getResult());
                }

                dSelector.dispose();
            }
        }
    }

    /**
     * The text is set before the value is stored because getValue reads the text to decide whether
     * to return null.
     */
    public void setValue(Object value) {
        if (value == null) {
            tfValue.setText("");
        } else {
            tfValue.setText(value.toString());
        }
        super.setValue(value);
    }

    /**
     * Blank or whitespace-only text hides the stored object without clearing it, for example after
     * the user deletes the text by typing.
     */
    public Object getValue() {
        if ((tfValue.getText() == null) || (tfValue.getText().trim().length() == 0)) {
            return null;
        } else {
            return super.getValue();
        }
    }

    public void addMouseListener(MouseListener listener) {
        tfValue.addMouseListener(listener);
    }

    public void addKeyListener(KeyListener listener) {
        tfValue.addKeyListener(listener);
    }

    /**
     * Only the field gets the listener here; the button gets it later through the key handlers. A
     * second call leaves the first listener on the field but out of the handlers' reach.
     */
    public void addFocusListener(FocusListener listener) {
        this.fListener = listener;
        tfValue.addFocusListener(listener);
    }

    public void addDocumentListener(DocumentListener listener) {
        tfValue.getDocument().addDocumentListener(listener);
    }

    /**
     * Only the text field gets a border: codes 0 to 3 give none, single, fixed 3D and raised 3D.
     * Any other code leaves the border unchanged but is still stored.
     */
    public void setBorderStyle(int borderStyle) {
        JPanel contentPanel = panel;
        Component comp;
        for (int i = 0; i < contentPanel.getComponentCount(); i++) {
            comp = contentPanel.getComponent(i);
            if (comp instanceof JTextField) {
                JTextField jtf = (JTextField) contentPanel.getComponent(i);
                switch (borderStyle) {
                    case 0:
                        jtf.setBorder(UIConstants.noneBorder);
                        break;

                    case 1:
                        jtf.setBorder(UIConstants.singleBorder);
                        break;

                    case 2:
                        jtf.setBorder(UIConstants.fixed3dBorder);
                        break;

                    case 3:
                        jtf.setBorder(UIConstants.raised3dBorder);
                        break;
                    default:
                        break;

                }
            }
        }
        this.borderStyle = borderStyle;
    }

    /**
     * Uses the same blank test as getValue, so text of spaces only is invalid.
     */
    public boolean isValueValid() {
        if ((tfValue.getText() == null) || (tfValue.getText().trim().length() == 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Puts the button after the text field in focus order.
     */
    public void setNextFocusableComponent() {
        tfValue.setNextFocusableComponent(button);
    }

    /**
     * The button is the last focusable part of the editor.
     */
    public JComponent getLastFocusComponent() {
        return button;
    }

}
