// Stand-in of the host platform: a live-data session: the servers it connects (by server path),
// their groups and the session's listeners. Data changes and the completion of asynchronous
// requests reach the listeners on the session's own delivery thread, once the session is started.
package com.talvaria.livedata;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.event.EventListenerList;

public class LiveData {
    private final EventListenerList listeners = new EventListenerList();
    private final List<LiveDataServer> servers = new ArrayList<LiveDataServer>();
    private ExecutorService delivery;
    private String userName, password;
    private boolean started = false;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setPassword(String password) { this.password = password; }

    public <T extends EventListener> void addEventListener(Class<T> type, T listener) { listeners.add(type, listener); }
    public <T extends EventListener> void removeEventListener(Class<T> type, T listener) { listeners.remove(type, listener); }

    public synchronized void start() throws FTException {
        if (started) return;
        delivery = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "live data " + userName);
            t.setDaemon(true);
            return t;
        });
        started = true;
    }
    /** Disconnects every server (their groups stop) and ends the session. */
    public synchronized void stop() throws FTException {
        for (LiveDataServer s : new ArrayList<LiveDataServer>(servers)) removeServer(s);
        if (delivery != null) delivery.shutdown();
        started = false;
    }
    public synchronized boolean isStarted() { return started; }

    public synchronized LiveDataServer addServer(String path) throws FTException {
        LiveDataServer server = new LiveDataServer(this, path);
        servers.add(server);
        return server;
    }
    public synchronized LiveDataServer getServer(String path) {
        for (LiveDataServer s : servers) if (s.getPath().equals(path)) return s;
        return null;
    }
    public synchronized LiveDataServer getServer(FTLDServer server) throws FTException {
        for (LiveDataServer s : servers) if (s.getFTLDServer() == server) return s;
        throw new FTException("Unknown server " + server);
    }
    public synchronized LiveDataServer[] getServers() { return servers.toArray(new LiveDataServer[servers.size()]); }
    public synchronized void removeServer(LiveDataServer server) {
        if (servers.remove(server)) for (LiveDataGroup g : server.getGroups().getGroups()) g.setActive(false);
    }
    public synchronized LiveDataGroup getGroup(FTLDGroup group) throws FTException {
        for (LiveDataServer s : servers) {
            LiveDataGroup g = s.getGroups().getGroup(group);
            if (g != null) return g;
        }
        throw new FTException("Unknown group " + group);
    }

    /** Tells the group listeners on the delivery thread (nothing once the session is stopped). */
    synchronized void deliver(final java.util.function.Consumer<FTLDGroupListener> event) {
        if (!started) return;
        final FTLDGroupListener[] told = listeners.getListeners(FTLDGroupListener.class);
        delivery.execute(() -> {
            for (FTLDGroupListener l : told) event.accept(l);
        });
    }
}
