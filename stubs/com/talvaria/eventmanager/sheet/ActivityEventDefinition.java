// Stand-in of the host platform: an event of an activity container of an event sheet (named by
// the event the activity declares).
package com.talvaria.eventmanager.sheet;

public class ActivityEventDefinition extends EventComponent {
    public ActivityEventDefinition(String event) { setName(event); }
}
