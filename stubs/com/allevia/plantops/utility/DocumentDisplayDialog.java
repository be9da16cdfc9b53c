// Stand-in of the host platform: a dialog showing a document (the path of a file the host keeps, a
// local file path or a URL) in a JEditorPane; text it can't show is shown as the path itself.
package com.allevia.plantops.utility;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class DocumentDisplayDialog extends JDialog {
    private final JEditorPane pane = new JEditorPane();

    public DocumentDisplayDialog(JComponent parent, String title, String path) {
        super(parent == null ? null : SwingUtilities.getWindowAncestor(parent), title, ModalityType.MODELESS);
        pane.setEditable(false);
        try {
            URL kept = path == null ? null : DocumentDisplayDialog.class.getClassLoader().getResource(path);
            File file = path == null ? null : new File(path);
            URL url = kept != null ? kept : file != null && file.exists() ? file.toURI().toURL() : new URL(path);
            pane.setPage(url);
        } catch (Exception e) {
            pane.setText(path == null ? "" : path);
        }
        getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        setSize(new Dimension(600, 400));
        setLocationRelativeTo(parent);
    }
    /** The document shown. */
    public JEditorPane getPane() { return pane; }
}
