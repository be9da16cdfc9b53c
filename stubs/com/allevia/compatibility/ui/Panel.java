// Stand-in of the host platform: a panel (a JPanel) holding controls.
package com.allevia.compatibility.ui;

public class Panel extends PanelContainer {
    public String getBaseName() { return "panel"; }
    /** The container of the panel's controls: the panel itself. */
    public CContainer getContainer() { return this; }
}
