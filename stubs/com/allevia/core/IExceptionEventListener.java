// Stand-in of the host platform: hears the exceptions reported to the host.
package com.allevia.core;

import java.util.EventListener;

public interface IExceptionEventListener extends EventListener {
    void onExceptionEvent(ExceptionEvent event);
}
