// Stand-in of the host platform: a panel (a JPanel) holding controls.
package com.allevia.compatibility.ui;

public class Panel extends PanelContainer {
    public String getBaseName() { return "panel"; }
    /** A panel starts without failing (its subclasses call it from start_ methods that throw nothing). */
    protected void start_(boolean isWeb) { setWeb(isWeb); }
    /** The container of the panel's controls: the panel itself. */
    public CContainer getContainer() { return this; }
}
