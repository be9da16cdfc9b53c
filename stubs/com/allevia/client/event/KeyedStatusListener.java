// Stand-in of the host platform: hears that a stored object was saved, refreshed or deleted.
package com.allevia.client.event;

import java.util.EventListener;

public interface KeyedStatusListener extends EventListener {
    void objectSaved(KeyedStatusEvent event);
    void objectRefreshed(KeyedStatusEvent event);
    void objectDeleted(KeyedStatusEvent event);
}
