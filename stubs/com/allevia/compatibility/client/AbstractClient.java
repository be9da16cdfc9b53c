// Stand-in of the host platform: the base of the client objects (Keyed): their change and client
// object listeners.
package com.allevia.compatibility.client;

import com.allevia.client.event.ClientObjectListener;

public abstract class AbstractClient {
    public abstract void addClientObjectListener(ClientObjectListener l);
    public abstract void removeClientObjectListener(ClientObjectListener l);
    /** Tells the object's listeners of a change of one of its properties (and marks it changed). */
    protected abstract void firePropertyChange(String property, Object oldValue, Object newValue);
}
