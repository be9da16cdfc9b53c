// Stand-in of the host platform: a stored equipment.
package com.allevia.compatibility.client;

public class Equipment extends AccessResource {
    private MeasuredValue capacity, sublotCapacity;
    private Location location;
    private int priority;
    public MeasuredValue getCapacity() { return capacity; }
    public void setCapacity(MeasuredValue value) { changed("capacity", capacity, capacity = value); }
    public MeasuredValue getSublotCapacity() { return sublotCapacity; }
    public void setSublotCapacity(MeasuredValue value) { changed("sublotCapacity", sublotCapacity, sublotCapacity = value); }
    public Location getLocation() { return location; }
    public void setLocation(Location location) { changed("location", this.location, this.location = location); }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { changed("priority", this.priority, this.priority = priority); }
    public java.util.Vector<Equipment> getEquipment() { return getReferences(Equipment.class); }
    public ProductionLine getProductionLine() { return getContainer(ProductionLine.class); }
    public WorkCenter getWorkCenter() { return getContainer(WorkCenter.class); }
}
