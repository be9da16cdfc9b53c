// Stand-in of the host platform: a port of a connectable object.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DPort;

public class Port extends Keyed {
    private String text;
    private boolean enabled = true;
    /** The text shown for it in a drawing. */
    public String getText() { return text; }
    public void setText(String text) { changed("text", this.text, this.text = text); }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { changed("enabled", this.enabled, this.enabled = enabled); }
    private Connectable owner;
    private short type;

    /** The object this port belongs to. */
    public Connectable getOwner() { return owner; }
    /** The kind of port (input, output, bidirectional ...), as given when it was added. */
    public short getType() { return type; }
    void setOwner(Connectable owner, short type) {
        this.owner = owner;
        this.type = type;
    }

    public DPort getInnerData() { return new DPort(this); }
}
