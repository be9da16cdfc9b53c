// Stand-in of the host platform: a list box (a JList in a JScrollPane). Fires
// "selectedIndexChanged" when the selection changes and "doubleClick" on a double click.
package com.allevia.compatibility.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ListBox extends CControl {
    private final DefaultListModel<Object> model = new DefaultListModel<Object>();
    private final JList<Object> list = new JList<Object>(model);
    private final JScrollPane scrollPane = new JScrollPane(list);
    private boolean inserting;

    public ListBox() {
        list.addListSelectionListener(e -> {
            if (!inserting && !e.getValueIsAdjusting()) fire("selectedIndexChanged", "selectedIndex", list.getSelectedIndex());
        });
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) fire("doubleClick", "selectedIndex", list.getSelectedIndex());
            }
        });
    }

    public Object getNativeComponent() { return scrollPane; }
    public String getBaseName() { return "listBox"; }
    public String[] getEvents() { return new String[] { "selectedIndexChanged", "doubleClick" }; }
    public JList<Object> getList() { return list; }
    public void addMouseListener(MouseListener l) { list.addMouseListener(l); }

    public void setItems(Object[] items) {
        model.clear();
        if (items != null) for (Object o : items) model.addElement(o);
    }
    public void setItems(List<?> items) { setItems(items == null ? null : items.toArray()); }
    public Object[] getItems() { return model.toArray(); }
    public void addItem(Object item) { model.addElement(item); }
    /** An item inserted before the selected one moves the selection along, which is no new selection. */
    public void insertItem(int index, Object item) { inserting = true; model.add(index, item); inserting = false; }
    public Object getItem(int index) { return model.getElementAt(index); }
    public int getItemCount() { return model.getSize(); }
    public void removeItem(Object item) { model.removeElement(item); }
    public void removeItem(int index) { model.remove(index); }
    public void removeAll() { model.clear(); }

    public int getSelectedIndex() { return list.getSelectedIndex(); }
    public void setSelectedIndex(int index) {
        if (index < 0) list.clearSelection(); else list.setSelectedIndex(index);
    }
    public int[] getSelectedIndices() { return list.getSelectedIndices(); }
    public void setSelected(int index, boolean selected) {
        if (selected) list.addSelectionInterval(index, index); else list.removeSelectionInterval(index, index);
    }
    public Object getSelectedItem() { return list.getSelectedValue(); }
    public Object[] getSelectedItems() { return list.getSelectedValuesList().toArray(); }
    public void setSelectedItem(Object item) {
        if (item == null) list.clearSelection(); else list.setSelectedValue(item, true);
    }
    public void setSelectionMode(int mode) { list.setSelectionMode(mode); }
    public void setBorderStyle(int style) { BorderStyle.checkValid(style); scrollPane.setBorder(BorderStyle.border(style)); }
    public void setSorted(boolean sorted) { }
}
