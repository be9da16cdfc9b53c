// Stand-in of the host platform: a stored carrier.
package com.allevia.compatibility.client;

public class Carrier extends AccessResource {
    private int capacity;
    private MeasuredValue sublotCapacity;
    private Location location;
    public int getCapacity() { return capacity; }
    public void setCapacity(int capacity) { changed("capacity", this.capacity, this.capacity = capacity); }
    public MeasuredValue getSublotCapacity() { return sublotCapacity; }
    public void setSublotCapacity(MeasuredValue value) { changed("sublotCapacity", sublotCapacity, sublotCapacity = value); }
    public Location getLocation() { return location; }
    /** Moves the carrier to the location. */
    public Response changeLocation(Location location) { changed("location", this.location, this.location = location); return new Response(); }
    /** 0 normal, 1 bin, 2 inventory (holds other objects). */
    private short type = 0;

    public boolean isBin() { return type == 1; }
    public boolean isTypeInventory() { return type == 2; }
    public void setTypeBin() { changed("type", type, type = 1); }
    public void setTypeNormal() { changed("type", type, type = 0); }
    public void setTypeInventory() { changed("type", type, type = 2); }
    public String getCarrierTypeString() { return type == 1 ? "Bin" : type == 2 ? "Inventory" : "Normal"; }
}
