// Stand-in of the host platform: a modal choice of stored application-table rows (of one table,
// or of all); gives the row chosen, the rows chosen (multiple) or null when cancelled.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Server;
import com.allevia.compatibility.manager.ServerImpl;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ATRowSelectorPanel {
    public static Object showDialog(Component parent, String title, Server server, List selected, boolean multiple) {
        return showDialog(parent, title, server, null, selected, multiple);
    }
    public static Object showDialog(Component parent, String title, Server server, String definitionName, List selected, boolean multiple) {
        Vector<ParentATRow> rows = new Vector<ParentATRow>();
        for (ParentATRow r : ((ServerImpl) server).store().all(ParentATRow.class)) {
            if (definitionName == null || definitionName.equals(r.getATDefinitionName())) rows.add(r);
        }
        JList<ParentATRow> list = new JList<ParentATRow>(rows);
        list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        if (selected != null) {
            for (Object o : selected) {
                int i = rows.indexOf(o);
                if (i >= 0) list.addSelectionInterval(i, i);
            }
        }
        JScrollPane pane = new JScrollPane(list);
        pane.setPreferredSize(new Dimension(300, 250));
        if (JOptionPane.showConfirmDialog(parent, pane, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) return null;
        if (multiple) return new Vector<Object>(list.getSelectedValuesList());
        return list.getSelectedValue();
    }
}
