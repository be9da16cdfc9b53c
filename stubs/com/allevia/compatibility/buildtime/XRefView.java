// Stand-in of the host platform: the designer's cross reference view: a table of the objects that
// refer to an object (kind and name); column titles come from the message pack when one is given.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.XRefResult;
import com.allevia.compatibility.client.XRefResults;
import com.allevia.compatibility.ui.MessagesHolder;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class XRefView extends JPanel {
    public XRefView(XRefResults results) {
        this(results, null);
    }

    public XRefView(XRefResults results, MessagesHolder messages) {
        super(new BorderLayout());
        DsMessages pack = messages != null ? messages.getDsMessages() : null;
        XRefResult[] rows = results.getResults();
        Object[][] data = new Object[rows.length][];
        for (int i = 0; i < rows.length; i++) data[i] = new Object[] { rows[i].getObjectName(), rows[i].getObject().getName() };
        JTable table = new JTable(data, new Object[] { text(pack, "TYPE", "Type"), text(pack, "NAME", "Name") });
        table.setEnabled(false);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(360, 120));
        add(scroll, BorderLayout.CENTER);
    }

    private static String text(DsMessages pack, String id, String text) {
        String s = pack != null ? pack.getValue(id) : null;
        return s != null ? s : text;
    }
}
