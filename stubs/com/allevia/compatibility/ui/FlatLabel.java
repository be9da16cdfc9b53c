// Stand-in of the host platform: a flat label (a JLabel) firing "click" when clicked; it hears
// its label's mouse events itself.
package com.allevia.compatibility.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

public class FlatLabel extends FlatBase implements MouseListener {
    private final JLabel label = new JLabel();

    public FlatLabel() {
        label.addMouseListener(this);
    }
    public Object getNativeComponent() { return label; }
    public String getBaseName() { return "label"; }
    public String[] getEvents() { return new String[] { "click" }; }
    protected String getText_() { return label.getText(); }
    protected void setText_(String text) { label.setText(text); }

    public void mouseClicked(MouseEvent e) {
        if (getEnabled()) fire("click");
    }
    public void mousePressed(MouseEvent e) { }
    public void mouseReleased(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
}
