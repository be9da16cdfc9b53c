// Stand-in of the host platform: a group box (a JPanel with a titled border) holding controls;
// its text is the title.
package com.allevia.compatibility.ui;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class GroupBox extends PanelContainer {
    private final TitledBorder border = BorderFactory.createTitledBorder("");

    public GroupBox() { jpanel.setBorder(border); }
    public String getBaseName() { return "groupBox"; }
    protected String getText_() { return border.getTitle(); }
    protected void setText_(String text) { border.setTitle(text); jpanel.repaint(); }
    protected void setFont_(java.awt.Font font) { super.setFont_(font); border.setTitleFont(font); }
}
