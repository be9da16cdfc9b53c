// Stand-in of the host platform: the base of the host's dialogs: a JDialog that closes (through
// closeDialog) on Escape and on the window's close box.
package com.allevia.plantops.swing;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class JBaseDialog extends JDialog {
    public JBaseDialog(Frame owner, boolean modal) { this(owner, null, modal); }
    public JBaseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { closeDialog(); }
        });
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        getRootPane().getActionMap().put("close", new AbstractAction() {
            public void actionPerformed(ActionEvent e) { closeDialog(); }
        });
    }
    /** Called on Escape and on the close box. */
    protected void closeDialog() { setVisible(false); }
}
