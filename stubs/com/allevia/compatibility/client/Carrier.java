// Stand-in of the host platform: a stored carrier.
package com.allevia.compatibility.client;

public class Carrier extends Connectable {
    private boolean bin = false;

    public boolean isBin() { return bin; }
    public void setTypeBin() { changed("bin", bin, bin = true); }
    public void setTypeNormal() { changed("bin", bin, bin = false); }
}
