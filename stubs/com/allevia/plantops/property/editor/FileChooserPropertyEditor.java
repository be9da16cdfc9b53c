// Stand-in of the host platform: edits a file path: the path and a button choosing a file.
package com.allevia.plantops.property.editor;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class FileChooserPropertyEditor extends EditorSupport {
    private final JTextField path = new JTextField();

    public FileChooserPropertyEditor() {
        JButton choose = new JButton("...");
        choose.setMargin(BUTTON_MARGIN);
        choose.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser(path.getText());
            if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) setValue(chooser.getSelectedFile().getPath());
        });
        path.addActionListener(e -> setValue(path.getText()));
        panel.setLayout(new BorderLayout());
        panel.add(path, BorderLayout.CENTER);
        panel.add(choose, BorderLayout.EAST);
    }
    public void setValue(Object value) {
        path.setText(value == null ? "" : value.toString());
        super.setValue(value);
    }
    public String getAsText() { return getValue() == null ? "" : getValue().toString(); }
}
