// Stand-in of the host platform: the designer's DSX export dialog: the DSX file, a description,
// the stored objects to export and whether to show the export summary afterwards.
// getResult(): { file, description, List of objects, Boolean show summary }.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.manager.ServerImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Lists every stored Keyed object except Parameter objects, each shown as its class display name
 * and name; check() requires a file and at least one chosen object, and getResult() returns the
 * trimmed file, the description, the chosen objects and the summary flag.
 */
public class DlgExport extends ChoiceDialog {
    private final JTextField file = new JTextField(30);
    private final JTextField description = new JTextField(30);
    private final JList<Keyed> objects;
    private final JCheckBox summary = new JCheckBox("Show export summary");

    public DlgExport(Component frame, ServerImpl server) {
        super(frame, "Export");
        file.setName("file");
        description.setName("description");
        summary.setName("summary");
        java.util.Vector<Keyed> stored = new java.util.Vector<Keyed>();
        for (Keyed k : server.store().all(Keyed.class)) if (!(k instanceof Parameter)) stored.add(k);
        objects = new JList<Keyed>(stored);
        objects.setName("objects");
        objects.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean s, boolean f) {
                return super.getListCellRendererComponent(l, ClassUtility.getDisplayName(v.getClass()) + " " + ((Keyed) v).getName(), i, s, f);
            }
        });
        JPanel fields = new JPanel(new GridLayout(0, 2));
        fields.add(new JLabel("DSX file"));
        fields.add(file);
        fields.add(new JLabel("Description"));
        fields.add(description);
        JPanel body = new JPanel(new BorderLayout());
        body.add(fields, BorderLayout.NORTH);
        body.add(new JScrollPane(objects), BorderLayout.CENTER);
        body.add(summary, BorderLayout.SOUTH);
        setBody(body);
    }

    String check() {
        if (file.getText().trim().length() == 0) return "Enter the DSX file";
        if (objects.getSelectedValuesList().isEmpty()) return "Choose the objects to export";
        return null;
    }

    public Object[] getResult() {
        return new Object[] { file.getText().trim(), description.getText(), objects.getSelectedValuesList(), summary.isSelected() };
    }
}
