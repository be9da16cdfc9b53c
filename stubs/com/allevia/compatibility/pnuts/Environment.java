// Stand-in of the host platform: the environment an activity or form runs in: the server, the
// station, the script context and named properties.
package com.allevia.compatibility.pnuts;

import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.manager.ServerImpl;

import java.util.HashMap;
import java.util.Map;

import pnuts.lang.Context;

public class Environment implements com.allevia.compatibility.ui.ScriptListener {
    private final Context rootContext = new Context();
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private Station station;
    private boolean testMode = false;

    public Environment() {
        rootContext.set("environment", this);
    }

    public static ClassLoader getCustomClassLoader() { return Thread.currentThread().getContextClassLoader(); }

    public Context getRootContext() { return rootContext; }
    public ServerImpl getServer() { return ServerImpl.getDefaultServer(); }
    /** The station set, else the stored station named by the system property stubs.station (no sign-in). */
    public Station getStation() {
        if (station == null && System.getProperty("stubs.station") != null) setStation(System.getProperty("stubs.station"));
        return station;
    }
    /** Runs as the stored station of that name. */
    public void setStation(String name) { this.station = getServer().manager(Station.class).getObject(name); }
    public boolean getTestMode() { return testMode; }
    public void setTestMode(boolean testMode) { this.testMode = testMode; }
    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) { properties.put(name, value); }

    /** Runs the script of a component's event (of a form: its script of that kind) in the form. */
    public Object evaluateScript(com.allevia.compatibility.ui.Form form, com.allevia.compatibility.ui.ScriptEvent event, Context context) {
        com.allevia.compatibility.ui.CComponent source = event.getSource();
        String script = source == form && form.getScript(event.getEvent()) != null ? form.getScript(event.getEvent()) : source.retrieve(event.getEvent());
        return script == null || script.trim().length() == 0 ? null : form.evaluate(script);
    }
}
