// Stand-in of the host platform: the base of an object bound to a grid or editor that wraps
// stored objects (its managed objects): their property changes reach this object's listeners as
// its own.
package com.allevia.compatibility.client;

import com.allevia.client.event.KeyedStatusListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBoundObject implements IBoundObject, PropertyChangeListener {
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private final List<Keyed> managed = new ArrayList<Keyed>();

    /** Hears the object's changes and its saves, refreshes and deletes. */
    protected void addManagedObject(Keyed object) {
        if (object != null && !managed.contains(object)) {
            managed.add(object);
            object.addPropertyChangeListener(this);
        }
    }
    public void propertyChange(PropertyChangeEvent e) {
        changes.firePropertyChange(new PropertyChangeEvent(this, e.getPropertyName(), e.getOldValue(), e.getNewValue()));
    }
    public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }
    public void addKeyedStatusListener(KeyedStatusListener l) { for (Keyed k : managed) k.addKeyedStatusListener(l); }
    public void removeKeyedStatusListener(KeyedStatusListener l) { for (Keyed k : managed) k.removeKeyedStatusListener(l); }
}
