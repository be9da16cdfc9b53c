// Stand-in of the host platform: a modal dialog listing the stored objects of a class; the user
// picks one. showDialog is true after OK with a selection; getResult is the object picked.
package com.allevia.compatibility.client;

import com.allevia.compatibility.manager.ServerImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class DlgKeyedSelector extends JDialog {
    private final JList<Object> list;
    private boolean ok = false;

    public DlgKeyedSelector(Component parent, Class<?> type, Object value) {
        super((Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent), "Select " + (type == null ? "" : type.getSimpleName()), true);
        Filter filter = FilterSupport.createFilter(type, ServerImpl.getDefaultServer());
        list = new JList<Object>(filter == null ? new Object[0] : filter.exec().toArray());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedValue(value, true);
        JButton okButton = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        okButton.addActionListener(e -> { ok = list.getSelectedValue() != null; setVisible(false); });
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        setSize(320, 300);
        setLocationRelativeTo(parent);
    }
    public boolean showDialog() {
        setVisible(true);
        return ok;
    }
    public Object getResult() { return list.getSelectedValue(); }
}
