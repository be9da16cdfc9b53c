// Stand-in of the host platform: the environment the event manager runs an event sheet's
// activities in: the sheet and its name.
package com.allevia.compatibility.pnuts;

import com.talvaria.eventmanager.sheet.EventSheet;

public class EventSheetEnvironment extends Environment {
    private final EventSheet eventSheet;

    public EventSheetEnvironment(EventSheet eventSheet) { this.eventSheet = eventSheet; }

    public EventSheet getCurrentEventSheet() { return eventSheet; }
    public String getCurrentEventSheetName() { return eventSheet.getName(); }
}
