// Stand-in of the host platform: a combo box (a JComboBox). Style 1 is editable, 2 a fixed list.
// Fires "selectedIndexChanged" when the selection changes and "textChanged" when the typed text does.
package com.allevia.compatibility.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class ComboBox extends CControl {
    private final DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
    private final JComboBox<Object> combo = new JComboBox<Object>(model);
    private int lastIndex = -1;
    private boolean sorted = false;
    private int style = 2;

    public ComboBox() { this(false); }
    /** An editable (style 1) or fixed-list (style 2) combo box. */
    public ComboBox(boolean editable) {
        setStyle(editable ? 1 : 2);
        combo.addActionListener(e -> selectionChanged());
        JTextComponent editor = (JTextComponent) combo.getEditor().getEditorComponent();
        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { typed(); }
            public void removeUpdate(DocumentEvent e) { typed(); }
            public void changedUpdate(DocumentEvent e) { }
        });
        editor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) { fire("leave"); }
        });
        combo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) { fire("leave"); }
        });
    }

    private void typed() {
        if (combo.isEditable()) fire("textChanged", "text", getText());
    }
    private void selectionChanged() {
        int index = combo.getSelectedIndex();
        if (index != lastIndex) {
            lastIndex = index;
            fire("selectedIndexChanged", "selectedIndex", index);
        }
    }

    public Object getNativeComponent() { return combo; }
    public String getBaseName() { return "comboBox"; }
    public String[] getEvents() { return new String[] { "selectedIndexChanged", "textChanged", "leave" }; }

    public int getStyle() { return style; }
    public void setStyle(int style) {
        this.style = style;
        combo.setEditable(style != 2);
    }
    protected String getText_() {
        if (combo.isEditable()) return ((JTextComponent) combo.getEditor().getEditorComponent()).getText();
        Object item = combo.getSelectedItem();
        return item == null ? null : item.toString();
    }
    protected void setText_(String text) {
        if (combo.isEditable()) {
            // the text becomes the selection, so items added later don't put the first item in its place
            combo.setSelectedItem(text);
        } else {
            setSelectedItem((Object) text);
        }
    }

    public void setItems(Object[] items) { setItems(items == null ? null : Arrays.asList(items)); }
    /** New items leave nothing selected and fire no selection event (callers select one themselves). */
    public void setItems(Collection<?> items) {
        lastIndex = -1;
        model.removeAllElements();
        if (items != null) model.addAll(items);
        sortItems();
    }
    public void setStringItems(String[] items) { setItems(items); }
    public void setStringVector(Vector<?> items) { setItems(items); }
    /** Like setItems, an added item is not selected by itself (even the first). */
    public void addItem(Object item) { model.insertElementAt(item, model.getSize()); sortItems(); }
    public void insertItem(int index, Object item) { model.insertElementAt(item, index); }
    public void removeItem(Object item) { model.removeElement(item); selectionChanged(); }
    public void removeItem(int index) { model.removeElementAt(index); selectionChanged(); }
    public void removeAll() { model.removeAllElements(); selectionChanged(); }
    public int getItemCount() { return model.getSize(); }
    public Object getItem(int index) { return model.getElementAt(index); }
    public Object[] getItems() {
        Object[] items = new Object[model.getSize()];
        for (int i = 0; i < items.length; i++) items[i] = model.getElementAt(i);
        return items;
    }

    public Object getSelectedItem() { return combo.getSelectedIndex() < 0 && !combo.isEditable() ? null : combo.getSelectedItem(); }
    public void setSelectedItem(Object item) {
        combo.setSelectedItem(item);
        selectionChanged();
    }
    public void setSelectedItem(int item) { setSelectedItem((Object) Integer.valueOf(item)); }
    public void setSelectedItem(short item) { setSelectedItem((Object) Short.valueOf(item)); }
    /** Selects the item whose text is the text. */
    public void setSelectedText(String text) { setSelectedIndex(findStringExact(text)); }
    public int getSelectedIndex() { return combo.getSelectedIndex(); }
    public void setSelectedIndex(int index) {
        combo.setSelectedIndex(index < model.getSize() ? index : -1);
        selectionChanged();
    }

    /** Index of the first item whose text starts with s (ignoring case), or -1. */
    public int findString(String s) {
        for (int i = 0; i < model.getSize(); i++) {
            Object o = model.getElementAt(i);
            if (o != null && s != null && o.toString().toLowerCase().startsWith(s.toLowerCase())) return i;
        }
        return -1;
    }
    /** Index of the first item whose text is s, or -1. */
    public int findStringExact(String s) {
        for (int i = 0; i < model.getSize(); i++) {
            Object o = model.getElementAt(i);
            if (o != null && o.toString().equals(s)) return i;
        }
        return -1;
    }

    public void setSorted(boolean sorted) { this.sorted = sorted; sortItems(); }
    private void sortItems() {
        if (!sorted || model.getSize() < 2) return;
        Object selected = combo.getSelectedItem();
        Object[] items = getItems();
        Arrays.sort(items, (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b)));
        model.removeAllElements();
        for (Object o : items) model.addElement(o);
        combo.setSelectedItem(selected);
    }
    public void setMaxDropDownItems(int n) { combo.setMaximumRowCount(n); }
    protected JComponent inner() { return combo; }
}
