// Stand-in of the host platform: the environment an activity or form runs in: the server, the
// station, the script context and named properties.
package com.allevia.compatibility.pnuts;

import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.manager.ServerImpl;

import java.util.HashMap;
import java.util.Map;

import pnuts.lang.Context;

public class Environment {
    private final Context rootContext = new Context();
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private Station station;
    private boolean testMode = false;

    public static ClassLoader getCustomClassLoader() { return Thread.currentThread().getContextClassLoader(); }

    public Context getRootContext() { return rootContext; }
    public ServerImpl getServer() { return ServerImpl.getDefaultServer(); }
    public Station getStation() { return station; }
    /** Runs as the stored station of that name. */
    public void setStation(String name) { this.station = getServer().manager(Station.class).getObject(name); }
    public boolean getTestMode() { return testMode; }
    public void setTestMode(boolean testMode) { this.testMode = testMode; }
    public Object getProperty(String name) { return properties.get(name); }
    public void setProperty(String name, Object value) { properties.put(name, value); }
}
