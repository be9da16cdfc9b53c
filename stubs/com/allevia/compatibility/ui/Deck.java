// Stand-in of the host platform: a deck of Cards of which one is shown (a JPanel with a
// CardLayout); fires "selectedIndexChanged" when another card is shown.
package com.allevia.compatibility.ui;

import java.awt.CardLayout;

public class Deck extends PanelContainer {
    private final CardLayout cardLayout = new CardLayout();
    private int currentIndex = -1;

    public Deck() {
        jpanel.setLayout(cardLayout);
    }

    public String getBaseName() { return "deck"; }
    public void setLayoutStyle(int style) { checkValidLayoutStyle(style); }
    public String[] getEvents() { return new String[] { "selectedIndexChanged" }; }

    public void add(CComponent card, int index) {
        if (controls.contains(card)) return;
        jpanel.add(card.getJComponent(), key(card));
        addInternal(card, index);
        setChildEnabled(card, getEnabled_());
        if (currentIndex < 0) displayCard(0);
        else cardLayout.show(jpanel, key(controls.get(currentIndex)));
    }

    public void remove(CComponent card) {
        CComponent current = currentIndex < 0 ? null : controls.get(currentIndex);
        super.remove(card);
        if (controls.isEmpty()) currentIndex = -1;
        else displayCard(card == current ? 0 : controls.indexOf(current));
    }

    private static String key(CComponent card) { return String.valueOf(System.identityHashCode(card)); }

    public Card[] getCards() {
        java.util.List<Card> cards = new java.util.ArrayList<Card>();
        for (CComponent c : controls) if (c instanceof Card) cards.add((Card) c);
        return cards.toArray(new Card[cards.size()]);
    }
    public Card getCurrentCard() {
        CComponent c = currentIndex < 0 ? null : controls.get(currentIndex);
        return c instanceof Card ? (Card) c : null;
    }
    public int getCurrentIndex() { return currentIndex; }

    /** Shows a card; the card shown before fires "hidden", the new one "shown". */
    public void displayCard(int index) {
        if (index < 0 || index >= controls.size()) return;
        CComponent before = currentIndex >= 0 && currentIndex < controls.size() ? controls.get(currentIndex) : null;
        currentIndex = index;
        cardLayout.show(jpanel, key(controls.get(index)));
        if (before != controls.get(index)) {
            if (before != null) before.fire("hidden");
            controls.get(index).fire("shown");
            fire("selectedIndexChanged", "selectedIndex", index);
        }
    }
    public void displayFirstCard() { displayCard(0); }
    public boolean contains(CComponent card) { return controls.contains(card); }
    public void displayCard(String name) {
        for (int i = 0; i < controls.size(); i++) {
            if (name != null && name.equals(controls.get(i).getName())) displayCard(i);
        }
    }
}
