// Stand-in of the host platform: a stored site: its location and work schedule, and its areas.
package com.allevia.compatibility.client;

import java.util.Vector;

public class Site extends Connectable {
    private Location location;
    private WorkSchedule workSchedule;

    public Location getLocation() { return location; }
    public void setLocation(Location l) { changed("location", location, location = l); }
    public WorkSchedule getWorkSchedule() { return workSchedule; }
    public void setWorkSchedule(WorkSchedule w) { changed("workSchedule", workSchedule, workSchedule = w); }
    public Vector<Area> getAreas() { return getReferences(Area.class); }
    public void addArea(Area area) { addReference(area); }
}
