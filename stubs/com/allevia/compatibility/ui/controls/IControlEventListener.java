// Stand-in of the host platform: hears the actions on a drawing control.
package com.allevia.compatibility.ui.controls;

import java.util.EventListener;

public interface IControlEventListener extends EventListener {
    void onControlEvent(ControlEvent e);
}
