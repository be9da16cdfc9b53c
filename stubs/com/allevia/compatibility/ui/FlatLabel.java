// Stand-in of the host platform: a flat label (a JLabel) firing "click" when clicked.
package com.allevia.compatibility.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class FlatLabel extends FlatBase {
    private final JLabel label = new JLabel();

    public FlatLabel() {
        label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (getEnabled()) fire("click");
            }
        });
    }
    public Object getNativeComponent() { return label; }
    public String getBaseName() { return "label"; }
    public String[] getEvents() { return new String[] { "click" }; }
    protected String getText_() { return label.getText(); }
    protected void setText_(String text) { label.setText(text); }
}
