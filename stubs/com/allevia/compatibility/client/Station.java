// Stand-in of the host platform: a stored station (a place where the client runs): the form it
// starts, its location and its work center.
package com.allevia.compatibility.client;

public class Station extends Connectable {
    private DeAnzaForm form;
    private Location location;
    private WorkCenter workCenter;

    public DeAnzaForm getForm() { return form; }
    public void setForm(DeAnzaForm f) { changed("form", form, form = f); }
    public Location getLocation() { return location; }
    public void setLocation(Location l) { changed("location", location, location = l); }
    public WorkCenter getWorkCenter() { return workCenter; }
    public void setWorkCenter(WorkCenter w) { changed("workCenter", workCenter, workCenter = w); }
}
