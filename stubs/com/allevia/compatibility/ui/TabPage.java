// Stand-in of the host platform: one page of a TabControl (a JPanel); its text is the tab's title.
package com.allevia.compatibility.ui;

public class TabPage extends PanelContainer {
    private String text;

    public String getBaseName() { return "tabPage"; }
    protected String getText_() { return text; }
    protected void setText_(String text) {
        this.text = text;
        if (getParent() instanceof TabControl) ((TabControl) getParent()).updateTitle(this);
    }
}
