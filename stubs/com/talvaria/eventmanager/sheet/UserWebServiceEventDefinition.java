// Stand-in of the host platform: an event of a user web service of an event sheet. The stand-in
// event manager fires no service events: there are none to define.
package com.talvaria.eventmanager.sheet;

public class UserWebServiceEventDefinition extends EventComponent {
    public static final String[] serviceEvents = new String[0];

    public UserWebServiceEventDefinition(String event) { setName(event); }
}
