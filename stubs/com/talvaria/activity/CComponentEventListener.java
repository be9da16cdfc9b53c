// Stand-in of the host platform: hears the events of UI components.
package com.talvaria.activity;

import java.util.EventListener;

public interface CComponentEventListener extends EventListener {
    Object ccomponentEventFired(CComponentEvent event);
}
