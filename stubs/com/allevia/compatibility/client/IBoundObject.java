// Stand-in of the host platform: an object a grid or editor binds to; it tells its listeners of
// changes.
package com.allevia.compatibility.client;

import com.allevia.client.event.KeyedStatusListener;

import java.beans.PropertyChangeListener;

public interface IBoundObject {
    void addKeyedStatusListener(KeyedStatusListener listener);
    void removeKeyedStatusListener(KeyedStatusListener listener);
    void addPropertyChangeListener(PropertyChangeListener listener);
    void removePropertyChangeListener(PropertyChangeListener listener);
}
