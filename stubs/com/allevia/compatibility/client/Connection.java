// Stand-in of the host platform: a connection from a port to a port, kept by the object that holds
// both ends (its owner).
package com.allevia.compatibility.client;

public class Connection extends Keyed {
    private String text;
    private boolean enabled = true;
    /** The text shown for it in a drawing. */
    public String getText() { return text; }
    public void setText(String text) { changed("text", this.text, this.text = text); }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { changed("enabled", this.enabled, this.enabled = enabled); }
    private Connectable owner;
    private Port sourcePort;
    private Port destinationPort;

    public Connectable getOwner() { return owner; }
    public Port getSourcePort() { return sourcePort; }
    public Port getDestinationPort() { return destinationPort; }

    void connect(Connectable owner, Port source, Port destination) {
        this.owner = owner;
        sourcePort = source;
        destinationPort = destination;
    }
}
