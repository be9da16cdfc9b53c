// Stand-in of the host platform: a flat check box (a JCheckBox) firing "click".
package com.allevia.compatibility.ui;

import javax.swing.JCheckBox;

public class FlatCheckBox extends FlatBase {
    private final JCheckBox checkBox = new JCheckBox();

    public FlatCheckBox() {
        checkBox.setOpaque(false);
        checkBox.addActionListener(e -> fire("click", "checked", checkBox.isSelected()));
    }
    public Object getNativeComponent() { return checkBox; }
    public String getBaseName() { return "checkBox"; }
    public String[] getEvents() { return new String[] { "click" }; }
    protected String getText_() { return checkBox.getText(); }
    protected void setText_(String text) { checkBox.setText(text); }
    public boolean getChecked() { return checkBox.isSelected(); }
    public void setChecked(boolean checked) { checkBox.setSelected(checked); }
    public void setCheckAlign(int align) { }
}
