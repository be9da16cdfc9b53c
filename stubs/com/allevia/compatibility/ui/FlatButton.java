// Stand-in of the host platform: a flat push button (a JButton) firing "click".
package com.allevia.compatibility.ui;

import javax.swing.JButton;

public class FlatButton extends FlatBase {
    private final JButton button = new JButton();

    public FlatButton() {
        button.setMargin(new java.awt.Insets(2, 4, 2, 4));
        button.addActionListener(e -> fire("click"));
    }
    public Object getNativeComponent() { return button; }
    public String getBaseName() { return "button"; }
    public String[] getEvents() { return new String[] { "click" }; }
    protected String getText_() { return button.getText(); }
    protected void setText_(String text) { button.setText(text); }
    public void performClick() { button.doClick(); }
}
