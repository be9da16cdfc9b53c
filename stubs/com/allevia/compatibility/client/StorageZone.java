// Stand-in of the host platform: a stored storage zone.
package com.allevia.compatibility.client;

public class StorageZone extends AccessResource {
    private Location location;
    public Location getLocation() { return location; }
    public void setLocation(Location location) { changed("location", this.location, this.location = location); }
    public java.util.Vector<Carrier> getCarriers() { return getReferences(Carrier.class); }
    public java.util.Vector<StorageUnit> getStorageUnits() { return getReferences(StorageUnit.class); }
}
