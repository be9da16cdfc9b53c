// Stand-in of the host platform: hears the changes of an object on the client.
package com.allevia.client.event;

import java.util.EventListener;

public interface ClientObjectListener extends EventListener {
    void dispatch(ClientObjectEvent event);
}
