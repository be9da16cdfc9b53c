// Stand-in of the host platform: a check box (a JCheckBox) firing "click"; used in grid cells.
package com.allevia.compatibility.ui;

import javax.swing.JCheckBox;

public class CheckBox extends CControl {
    private final JCheckBox checkBox = new JCheckBox();

    public CheckBox() {
        checkBox.addActionListener(e -> fire("click", "checked", checkBox.isSelected()));
    }
    public Object getNativeComponent() { return checkBox; }
    public String getBaseName() { return "checkBox"; }
    public String[] getEvents() { return new String[] { "click" }; }
    protected String getText_() { return checkBox.getText(); }
    protected void setText_(String text) { checkBox.setText(text); }
    public Boolean getChecked() { return checkBox.isSelected(); }
    public void setChecked(Boolean checked) { checkBox.setSelected(checked != null && checked); }
}
