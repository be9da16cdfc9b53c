// Stand-in of the host platform: the frame of the designer's modal choice dialogs (DlgExport,
// DlgImport, DlgFilterType): a body, OK and Cancel; showDialog() is true when OK was pressed
// with a complete choice.
package com.allevia.compatibility.buildtime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

abstract class ChoiceDialog extends JDialog {
    private boolean ok = false;

    ChoiceDialog(Component owner, String title) {
        super(owner instanceof Window ? (Window) owner : owner != null ? SwingUtilities.getWindowAncestor(owner) : null, title, ModalityType.APPLICATION_MODAL);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton = new JButton("OK");
        okButton.setName("ok");
        okButton.addActionListener(e -> {
            String problem = check();
            if (problem != null) {
                JOptionPane.showMessageDialog(this, problem, getTitle(), JOptionPane.WARNING_MESSAGE);
            } else {
                ok = true;
                setVisible(false);
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.setName("cancel");
        cancelButton.addActionListener(e -> setVisible(false));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    void setBody(JComponent body) {
        getContentPane().add(body, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /** null when the choice is complete, else what is missing. */
    abstract String check();

    public boolean showDialog() {
        ok = false;
        setVisible(true);
        return ok;
    }
}
