// Stand-in of the host platform: the base of the plant resources (carrier, equipment, production
// line, work center, storage unit, storage zone).
package com.allevia.compatibility.client;

public abstract class AccessResource extends StatefulConnectable {
    /** How sublots are taken out (0 random ...). */
    private short sublotAccessType = 0;
    public short getSublotAccessType() { return sublotAccessType; }
    public void setSublotAccessType(short type) { changed("sublotAccessType", sublotAccessType, sublotAccessType = type); }
    /** Whether it holds no inventory; the stand-in keeps no inventory, so every resource is empty. */
    public boolean isEmpty() { return true; }
}
