// Stand-in of the host platform: a stored storage unit.
package com.allevia.compatibility.client;

public class StorageUnit extends AccessResource {
    private MeasuredValue sublotCapacity;
    public MeasuredValue getSublotCapacity() { return sublotCapacity; }
    public void setSublotCapacity(MeasuredValue value) { changed("sublotCapacity", sublotCapacity, sublotCapacity = value); }
}
