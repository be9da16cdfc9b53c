// Stand-in of the host platform: the designer's DSX import dialog: the DSX file (from outside the
// database, so the import is "external"), which of its objects to import and whether to overwrite
// stored objects of the same name. getResult(): { DKeyed[] inclusions, DKeyed[] exclusions,
// file, Boolean overwrite, Boolean external }.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.dsx.DSXUtilities;
import com.allevia.plantops.common.dataobjects.DKeyed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Reads the DSX file through DSXUtilities when Read or Enter is pressed and selects all its
 * objects; a failed read leaves the list empty. check() reads again when the file text differs
 * from the last good read, and getResult() splits the read objects into chosen and unchosen DKeyed
 * arrays.
 */
public class DlgImport extends ChoiceDialog {
    private final JTextField file = new JTextField(30);
    private final JList<Keyed> objects = new JList<Keyed>();
    private final JCheckBox overwrite = new JCheckBox("Overwrite stored objects");
    private List<Keyed> read = new ArrayList<Keyed>();
    private String readFrom = null;

    public DlgImport(Component frame) {
        super(frame, "Import");
        file.setName("file");
        objects.setName("objects");
        overwrite.setName("overwrite");
        JButton load = new JButton("Read");
        load.setName("read");
        load.addActionListener(e -> read());
        file.addActionListener(e -> read());
        JPanel top = new JPanel(new BorderLayout());
        top.add(new JLabel("DSX file "), BorderLayout.WEST);
        top.add(file, BorderLayout.CENTER);
        top.add(load, BorderLayout.EAST);
        JPanel body = new JPanel(new BorderLayout());
        body.add(top, BorderLayout.NORTH);
        body.add(new JScrollPane(objects), BorderLayout.CENTER);
        body.add(overwrite, BorderLayout.SOUTH);
        setBody(body);
    }

    /** Lists the objects of the file, all chosen. */
    private void read() {
        readFrom = null;
        read = new ArrayList<Keyed>();
        try {
            read = DSXUtilities.read(new File(file.getText().trim()));
            readFrom = file.getText().trim();
        } catch (Exception e) {
            javax.swing.JOptionPane.showMessageDialog(this, "Cannot read " + file.getText() + ": " + e, getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        objects.setListData(new Vector<Keyed>(read));
        objects.setSelectionInterval(0, read.size() - 1);
    }

    String check() {
        if (readFrom == null || !readFrom.equals(file.getText().trim())) read();
        if (readFrom == null) return "Enter a DSX file";
        if (objects.getSelectedValuesList().isEmpty()) return "Choose the objects to import";
        return null;
    }

    public Object getResult() {
        List<Keyed> chosen = objects.getSelectedValuesList();
        List<DKeyed> in = new ArrayList<DKeyed>();
        List<DKeyed> out = new ArrayList<DKeyed>();
        for (Keyed k : read) (chosen.contains(k) ? in : out).add(new DKeyed(k));
        return new Object[] { in.toArray(new DKeyed[0]), out.toArray(new DKeyed[0]), readFrom, overwrite.isSelected(), Boolean.TRUE };
    }
}
