// Stand-in of the host platform: a stored location and the locations inside it.
package com.allevia.compatibility.client;

import java.util.Vector;

public class Location extends Categorical {
    private final Vector<Location> locations = new Vector<Location>();

    /** The child locations. */
    public Vector<Location> getLocations() { return locations; }
    public void addLocation(Location child) { if (!locations.contains(child)) { locations.add(child); forceChanged(); } }
    public void removeLocation(Location child) { if (locations.remove(child)) forceChanged(); }
}
