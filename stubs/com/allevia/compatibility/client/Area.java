// Stand-in of the host platform: a stored area: its location and work schedule, and the
// production lines, storage zones and areas it holds.
package com.allevia.compatibility.client;

import java.util.Vector;

public class Area extends Connectable {
    private Location location;
    private WorkSchedule workSchedule;

    public Location getLocation() { return location; }
    public void setLocation(Location l) { changed("location", location, location = l); }
    public WorkSchedule getWorkSchedule() { return workSchedule; }
    public void setWorkSchedule(WorkSchedule w) { changed("workSchedule", workSchedule, workSchedule = w); }
    public Vector<ProductionLine> getProductionLines() { return getReferences(ProductionLine.class); }
    public Vector<StorageZone> getStorageZones() { return getReferences(StorageZone.class); }
    public Vector<Area> getAreas() { return getReferences(Area.class); }
}
