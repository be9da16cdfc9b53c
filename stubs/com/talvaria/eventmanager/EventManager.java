// Stand-in of the host platform: the event manager. It runs one stored event sheet: publishes the
// sheet's enabled user web services with XFire over HTTP (port: -Deventmanager.port, default
// 8084; 0 takes a free port) and starts the activities of its activity containers in an
// EventSheetEnvironment. Start: java ... com.talvaria.eventmanager.EventManager <sheet> [shell],
// where a shell argument (standard, stdex) opens the client shell in the same process (the store
// is in memory).
package com.talvaria.eventmanager;

import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.EventSheetEnvironment;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventSheet;
import com.talvaria.eventmanager.sheet.UserWebServiceEventContainer;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.service.invoker.BeanInvoker;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class EventManager {
    /** The port of the HTTP server of the user web services (the bound port once started). */
    public static int org_jettyPortNum = Integer.getInteger("eventmanager.port", 8084);
    private static EventManager running;

    private final EventSheetEnvironment environment;
    private Server httpServer;

    private EventManager(EventSheet sheet) { environment = new EventSheetEnvironment(sheet); }

    public static EventManager getEventManager() { return running; }
    public EventSheetEnvironment getEnvironment() { return environment; }

    /** Runs the stored event sheet of that name. */
    public static synchronized EventManager start(String sheetName) throws Exception {
        EventSheetHolder holder = ServerImpl.getDefaultServer().getEventSheetManager().getObject(sheetName);
        if (holder == null || holder.getEventSheet() == null) throw new IllegalArgumentException("No event sheet " + sheetName);
        EventSheet sheet = EventSheet.fromByteArray(holder.getEventSheet());
        sheet.setEventSheetCategorical(holder);
        running = new EventManager(sheet);
        running.publish();
        for (EventComponent c : sheet.getContainerForClass(ActivityEventContainer.class).getChildren()) {
            ActivityEventContainer aec = (ActivityEventContainer) c;
            aec.setEnvironment(running.environment);
            if (aec.getActivity() != null) aec.getActivity().start(running.environment);
        }
        return running;
    }

    /** Each web service under its container's name: http://host:port/<name>/<interface's simple name>. */
    private void publish() throws Exception {
        XFire xfire = XFireFactory.newInstance().getXFire();
        ObjectServiceFactory factory = new ObjectServiceFactory(xfire.getTransportManager());
        Server server = new Server();
        SocketConnector connector = new SocketConnector();
        connector.setPort(org_jettyPortNum);
        server.addConnector(connector);
        boolean any = false;
        for (EventComponent c : environment.getCurrentEventSheet().getContainerForClass(UserWebServiceEventContainer.class).getChildren()) {
            UserWebServiceEventContainer uws = (UserWebServiceEventContainer) c;
            if (!uws.isEnabled()) continue;
            Service service = factory.create(Class.forName(uws.getInterfaceClass()));
            service.setInvoker(new BeanInvoker(Class.forName(uws.getImplementationClass()).getDeclaredConstructor().newInstance()));
            xfire.getServiceRegistry().register(service);
            Context context = new Context(server, "/" + uws.getName(), Context.SESSIONS);
            context.addServlet(new ServletHolder(new XFireServlet()), "/*");
            context.setAttribute("xfire.instance", xfire);
            any = true;
        }
        if (!any) return;
        server.start();
        httpServer = server;
        org_jettyPortNum = connector.getLocalPort();
    }

    /** Stops the sheet's activities and the HTTP server. */
    public synchronized void stop() {
        for (EventComponent c : environment.getCurrentEventSheet().getContainerForClass(ActivityEventContainer.class).getChildren()) {
            ActivityEventContainer aec = (ActivityEventContainer) c;
            if (aec.getActivity() != null) aec.getActivity().stop();
        }
        try {
            if (httpServer != null) httpServer.stop();
        } catch (Exception e) {
            EventLog.logException(e, this, "stop");
        }
        if (running == this) running = null;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "FS Sheet");
        EventLog.Write("Event manager: sheet " + running.environment.getCurrentEventSheetName() + ", web services on port " + org_jettyPortNum);
        if (args.length > 1) com.allevia.compatibility.launcher.ShellLauncher.main(new String[] { args[1] });
    }
}
