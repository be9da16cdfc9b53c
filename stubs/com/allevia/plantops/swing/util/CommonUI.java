// Stand-in of the host platform: makers of the host's common widgets.
package com.allevia.plantops.swing.util;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CommonUI {
    public static JButton createButton(String text, ActionListener listener, int mnemonic) {
        JButton b = new JButton(text);
        b.setMnemonic(mnemonic);
        b.addActionListener(listener);
        return b;
    }
}
