// Stand-in of the host platform: one card of a Deck (a JPanel).
package com.allevia.compatibility.ui;

public class Card extends PanelContainer {
    public String getBaseName() { return "card"; }
}
