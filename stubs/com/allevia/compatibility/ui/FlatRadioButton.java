// Stand-in of the host platform: a flat radio button (a JRadioButton) firing "click".
package com.allevia.compatibility.ui;

import javax.swing.JRadioButton;

public class FlatRadioButton extends FlatBase {
    private final JRadioButton radioButton = new JRadioButton();

    public FlatRadioButton() {
        radioButton.setOpaque(false);
        radioButton.addActionListener(e -> fire("click", "checked", radioButton.isSelected()));
    }
    public Object getNativeComponent() { return radioButton; }
    public String getBaseName() { return "radioButton"; }
    public String[] getEvents() { return new String[] { "click" }; }
    protected String getText_() { return radioButton.getText(); }
    protected void setText_(String text) { radioButton.setText(text); }
    public boolean getChecked() { return radioButton.isSelected(); }
    public void setChecked(boolean checked) { radioButton.setSelected(checked); }
    public void setCheckAlign(int align) { }
}
