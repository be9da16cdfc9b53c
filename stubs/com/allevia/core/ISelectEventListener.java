// Stand-in of the host platform: hears selection changes.
package com.allevia.core;

import java.util.EventListener;

public interface ISelectEventListener extends EventListener {
    void onSelectEvent(SelectEvent e);
}
