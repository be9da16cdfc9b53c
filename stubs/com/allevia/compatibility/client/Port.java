// Stand-in of the host platform: a port of a connectable object.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DPort;

public class Port extends Keyed {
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
