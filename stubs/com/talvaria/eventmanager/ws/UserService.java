// Stand-in of the host platform: the base of a user web service an event manager publishes; its
// script functions work in the running event manager's environment.
package com.talvaria.eventmanager.ws;

import com.allevia.compatibility.pnuts.Environment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.talvaria.eventmanager.EventManager;

public class UserService {
    public static Functions getFunctions() {
        EventManager manager = EventManager.getEventManager();
        return new FunctionsImpl((manager != null ? manager.getEnvironment() : new Environment()).getRootContext());
    }
}
