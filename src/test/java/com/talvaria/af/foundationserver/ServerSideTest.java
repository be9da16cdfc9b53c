/*
 * Starts the stored "FS Sheet" once for the class and finds its two foundation servers as tank1
 * and tank2. The tests then drive those servers through the live-data tag server, the message
 * client, the status and live-data web services and the "FS Console" form. All tests share the one
 * running sheet, so tag writes and completed runs from one test stay visible to the next.
 * Asynchronous effects are polled with waitFor, and Swing work goes through edt, which runs a
 * callable on the event thread. Dialogs the console opens are disposed by a background thread
 * until the test ends.
 */
package com.talvaria.af.foundationserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.ManagerSupport;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.controls.ActivitySetViewer;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.messaging.FS20MessageClient;
import com.talvaria.eventmanager.EventManager;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.livedata.TagServer;

import java.awt.Window;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServerSideTest {
    static final ServerImpl server = ServerImpl.getDefaultServer();
    static EventManager manager;
    /**
     * Set by startTheSheet: tank1 is the server of "FS Tank 1", tank2 whichever other foundation
     * server the sheet holds.
     */
    static FoundationServer23 tank1, tank2;

    @BeforeClass
    public static void startTheSheet() throws Exception {
        // start moves the JGroups stack to a free port and deletes runs left from earlier starts
        // before starting the sheet.
        manager = start("FS Sheet");
        for (EventComponent c : manager.getEnvironment().getCurrentEventSheet().getRoot().getChildren()) {
            Object a = ((ActivityEventContainer) c).getActivity();
            if (!(a instanceof FoundationServer23)) continue;
            if ("FS Tank 1".equals(((FoundationServer23) a).getFoundationKeyed().getName())) tank1 = (FoundationServer23) a;
            else tank2 = (FoundationServer23) a;
        }
        // Tests begin only once tank1's first function is running and its "Fill" event group
        // reports 1; waitFor gives up after twenty seconds.
        waitFor(() -> tank1.getFunctionsStatus()[0].getFunctionState().equals("STATE_RUNNING") && tank1.getEventGroupState("Fill") == 1);
    }

    @AfterClass
    public static void stopTheSheet() {
        manager.stop();
    }

    @Test
    public void aTriggerTagChangeSetsTheFunctionsVariableAndTheRunIsRecorded() throws Exception {
        // Written as text, yet the wait expects "level" to equal the Double 42.0, so the server
        // must convert the value before setting the variable.
        TagServer.get().write("Plant/FS Tank 1/Level", "42"); // a text, as the live-data web service writes it
        waitFor(() -> Double.valueOf(42.0).equals(tank1.getASContextVariables_("Fill").get("level")));
        ATRowFilter rows = server.getATDefinitionManager().getObject("FS_Runtime").createATRowFilter_();
        rows.forColumnNameEqualTo("FOUNDATION_OBJECT_NAME", "FS Tank 1");
        // A null STOP_TIME selects only the open run record of "FS Tank 1".
        rows.forColumnNameEqualTo("STOP_TIME", null);
        waitFor(() -> rows.exec().size() == 1);
        ParentATRow run = (ParentATRow) rows.exec().get(0);
        assertEquals("FS Sheet", run.getValue("EVENT_SHEET_NAME"));
        // The recorded port must equal the static port field as it stands after start.
        assertEquals(String.valueOf(EventManager.org_jettyPortNum), run.getValue("JETTY_PORT"));
        assertEquals("FSStatusWS", run.getValue("STATUS_WS_NAME"));
    }

    @Test
    public void theReadStepReadsTheFunctionsTagsWithTheirErrors() throws Exception {
        TagServer.get().write("Plant/FS Tank 1/Start", true);
        // Writing Start true runs Fill to completion; its "readResult" variable then holds the
        // TagInfo list of the read step.
        waitFor(() -> tank1.getFunctionsStatus()[0].getFunctionState().equals("STATE_COMPLETE"));
        ArrayList<?> read = (ArrayList<?>) tank1.getASContextVariables_("Fill").get("readResult");
        assertEquals(TagServer.get().read("Plant/FS Tank 1/Setpoint").getValue(), tagInfo(read, "Plant/FS Tank 1/Setpoint").value);
        assertEquals(192, tagInfo(read, "Plant/FS Tank 1/Setpoint").quality);
        // A failing tag stays in the result with its ftException set, while the other tags still
        // carry their values.
        assertNotNull(tagInfo(read, "Plant/FS Tank 1/Alarm").ftException);
    }

    @Test
    public void theWriteStepWritesTheTagsItIsGivenWithTheirErrors() throws Exception {
        ArrayList<TagInfo> write = new ArrayList<TagInfo>();
        for (TagInfo t : tank2.getRwTagInfo("Dose")) {
            TagInfo copy = t.getCopy();
            if (t.tagDefinition.equals("Setpoint")) copy.value = 75.0;
            if (t.tagDefinition.equals("Alarm")) copy.value = "true";
            // Copies still without a value are dropped, so the write step gets only tags that have
            // something to write.
            if (copy.value != null) write.add(copy);
        }
        HashMap<String, Object> run = new HashMap<String, Object>();
        run.put("tagInfoArrayList", write);
        run.put("dose", true);
        tank2.setASContextVariables_("Dose", run);
        // writeResult is read at once with no waitFor, so the step must have run by the time
        // setASContextVariables_ returns.
        ArrayList<?> written = (ArrayList<?>) tank2.getASContextVariables_("Dose").get("writeResult");
        assertEquals(75.0, TagServer.get().read("Plant/FS Tank 2/Setpoint").getValue());
        assertEquals(null, tagInfo(written, "Plant/FS Tank 2/Setpoint").ftException);
        assertNotNull(tagInfo(written, "Plant/FS Tank 2/Alarm").ftException);
    }

    @Test
    public void theMessageHubAnswersAnotherMembersRequests() throws Exception {
        FS20MessageClient client = client();
        Equipment tank = server.manager(Equipment.class).getObject("FS Tank 1");
        // Polled until the answer holds groupIndex, since the other member may not answer straight
        // away.
        waitFor(() -> client.getASVariables(tank, "Fill", 3000).containsKey("groupIndex"));
        assertEquals(0, client.getASVariables(tank, "Fill", 3000).get("groupIndex"));
        // Reads the tags of the tank's "Tank_Application" set through the message client instead
        // of the server object.
        ArrayList<TagInfo> app = client.readLiveData(tank, "Tank_Application", 3000);
        assertEquals(TagServer.get().read("Plant/FS Tank 1/Setpoint").getValue(), tagInfo(app, "Plant/FS Tank 1/Setpoint").value);
    }

    @Test
    public void aMessageOfTheSenderStepReachesTheReceiverStep() throws Exception {
        TagServer.get().write("Plant/FS Tank 1/Listen", true);
        // The message is sent only once the receiver's "Wait Message" step is active, so a step is
        // waiting for it.
        waitFor(() -> tank1.getActiveSteps("Receive").contains("Wait Message"));
        HashMap<String, Object> run = new HashMap<String, Object>();
        run.put("notify", true);
        tank1.setASContextVariables_("Notify", run);
        waitFor(() -> "Notify".equals(tank1.getASContextVariables_("Receive").get("SOURCE_FUNCTION_NAME")));
        // The received content is a map whose TEXT entry holds the sent text.
        assertEquals("Tank filled", ((HashMap<?, ?>) tank1.getASContextVariables_("Receive").get("AS_MESSAGE_CONTENT")).get("TEXT"));
    }

    @Test
    public void anotherObjectsVariablesAndLiveDataAreReachedThroughTheOperationProviderAndTheMessageClient() throws Exception {
        Equipment other = server.manager(Equipment.class).getObject("FS Tank 2");
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("milliSecondsTimeout", 3000L);
        IOperationProvider provider = tank1;
        // Through IOperationProvider, tank1 sets variables of another object; the value then shows
        // on tank2, the server of "FS Tank 2".
        assertTrue(provider.setASContextVariables_(other, "Dose", values, 3000).isOk());
        assertEquals(3000L, tank2.getASContextVariables_("Dose").get("milliSecondsTimeout"));
        // Only the definition "Setpoint" is asked for, so exactly one result with tank 2's
        // absolute path comes back.
        ArrayList<TagInfo> read = client().readLiveData(other, "Dose", 0, new String[] { "Setpoint" }, 3000);
        assertEquals(1, read.size());
        assertEquals("Plant/FS Tank 2/Setpoint", read.get(0).absoluteTagPath);
    }

    @Test
    public void theStatusWebServiceAnswersItsClientOverLocalhost() throws Exception {
        com.talvaria.af.foundationserver.wsclient.FSStatusClient client = new com.talvaria.af.foundationserver.wsclient.FSStatusClient();
        // Tank 1 is picked out only after both servers of the sheet are listed.
        waitFor(() -> client.getFoundationServerInfo().size() == 2);
        com.talvaria.af.foundationserver.wsclient.FSStatusInfo tank = null;
        for (com.talvaria.af.foundationserver.wsclient.FSStatusInfo i : client.getFoundationServerInfo()) if (i.getFoundationObjectName().equals("FS Tank 1")) tank = i;
        // Function names must come back in this order.
        assertEquals("[Fill, Notify, Receive]", java.util.Arrays.toString(client.getFunctionNames(tank)));

        assertEquals("Fill", client.getFunctionsStatus(tank)[0].getFunctionName());
        // the data context's values as XML (XStream, with the JDK's packages opened to it)
        runFill();
        HashMap<String, String> xml = new HashMap<String, String>();
        // Maps each data-context entry's name to its long value, the XML text.
        for (com.talvaria.af.foundationserver.webservice.FSWData d : client.getDataContext(tank, "Fill")) xml.put(d.getName(), d.getLongValue());
        assertTrue(xml.get("readResult"), xml.get("readResult").contains("<absoluteTagPath>Plant/FS Tank 1/Setpoint</absoluteTagPath>") && xml.get("readResult").contains("<quality>192</quality>"));
        assertTrue(xml.get("foundationObject"), xml.get("foundationObject").startsWith("<com.allevia.compatibility.client.Equipment>"));
        // No value may be XML of an element whose name ends in "Exception".
        for (String v : xml.values()) assertTrue(v, !v.endsWith("Exception>"));
    }

    @Test
    public void theStatusClientClosesTheRecordOfAServerWhosePortDoesNotAnswerOnTheSameHost() throws Exception {
        ATRowFilter rows = server.getATDefinitionManager().getObject("FS_Runtime").createATRowFilter_();
        rows.forColumnNameEqualTo("STOP_TIME", null);
        waitFor(() -> rows.exec().size() == 2);
        ParentATRow running = (ParentATRow) rows.exec().get(0);
        ParentATRow gone = (ParentATRow) ManagerSupport.createATHandler(server.getATDefinitionManager().getObject("FS_Runtime")).createATRow();
        // The first open run is copied column by column into a new FS_Runtime row, so it looks
        // like another server on this host.
        for (String column : running.getColumnNames()) gone.setValue(column, running.getValue(column));
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Binding port 0 picks a free port; closing the socket at the end of the try leaves a
            // port where nothing answers.
            gone.setValue("JETTY_PORT", String.valueOf(closed.getLocalPort()));
        }
        gone.save();
        List<String> ports = new ArrayList<String>();
        for (com.talvaria.af.foundationserver.wsclient.FSStatusInfo i : new com.talvaria.af.foundationserver.wsclient.FSStatusClient().getFoundationServerInfo()) ports.add(i.getJettyPort());
        // Only the two live records come back, both on the manager's port; the copied record with
        // the dead port is left out.
        assertEquals("[" + EventManager.org_jettyPortNum + ", " + EventManager.org_jettyPortNum + "]", ports.toString());
        // The record of the unanswered port must get a STOP_TIME.
        waitFor(() -> gone.getValue("STOP_TIME") != null);
    }

    @Test
    public void theLiveDataWebServiceCreatesAGroupAndReadsAndWritesForItsClient() throws Exception {
        com.talvaria.af.livedata.wsclient.LiveDataServiceClient client = com.talvaria.af.livedata.wsclient.LiveDataServiceClient
                .getConnection("http://localhost:" + EventManager.org_jettyPortNum + "/LiveDataWS/LiveDataService");
        // A null error string in the group's status means the group was created.
        com.talvaria.af.livedata.webservice.LDGroup group = client.createLiveDataGroup("Area1", "Web", "FS Tank Tags", "Tank", "FS Tank Paths", "Plant", null, null, "FS Tank 1");
        assertEquals(null, group.getStatus().getErrorString());
        com.talvaria.af.livedata.webservice.LDException[] errors = client.writeLiveData("Area1", "Web", new String[] { "Setpoint" }, new String[] { "60.5" });
        assertEquals(false, errors[0].isError());
        com.talvaria.af.livedata.webservice.LDReadResult read = client.readLiveData("Area1", "Web", new String[] { "Setpoint" });
        // The read value comes back as the text written, "60.5".
        assertEquals("60.5", read.getItems()[0].getValue());
        // "Alarm" has no tag on the server: one result per tag, the failed one with its error
        errors = client.writeLiveData("Area1", "Web", new String[] { "Setpoint", "Alarm" }, new String[] { "61", "true" });
        assertEquals(false, errors[0].isError());
        assertEquals(true, errors[1].isError());
    }

    @Test
    public void theConsoleShowsTheRunningServersTreeTagsVariablesHistoryAndStatistics() throws Exception {
        runFill();
        Form form = console();
        // Node texts carry the function's state in brackets, so this node exists only once Fill
        // has completed.
        TreeNode fill = edt(() -> node(named(form, TreeView.class, "treeViewFS").getRoot(), "Fill(STATE_COMPLETE)"));
        // path leaves out the tree's root, so the path starts at "Machines", followed by the host
        // name, sheet, object and function.
        assertEquals("Machines/" + InetAddress.getLocalHost().getHostName() + "/FS Sheet/FS Tank 1/Fill(STATE_COMPLETE)", path(fill));
        edt(() -> { named(form, TreeView.class, "treeViewFS").setSelectedNode(fill); return null; });
        assertTrue(column(form, "gridDCVars", 0).contains("level"));
        edt(() -> { named(form, TabControl.class, "tabcontrolFunction").setSelectedIndex(1); named(form, ComboBox.class, "comboboxTagInfoTagSet").setSelectedIndex(1);
            // Tab 1 holds the tag info: choosing the second tag set and clicking the path button
            // fills gridTagInfo.
            named(form, FlatButton.class, "buttoNTagInfoTagPath").performClick(); return null; });
        assertEquals("[Plant/FS Tank 1/Level, Plant/FS Tank 1/Start]", column(form, "gridTagInfo", 1).toString());
        edt(() -> { named(form, TabControl.class, "tabcontrolFunction").setSelectedIndex(2); return null; });
        assertEquals("[Read Level]", column(form, "gridStepHistory", 0).toString());
        edt(() -> { named(form, TabControl.class, "tabcontrolFunction").setSelectedIndex(3); return null; });
        List<String> steps = column(form, "gridStepStats", 0);
        // The "Read Level" row is found by its name in column 0, and its column 5 must read "1".
        assertEquals("1", column(form, "gridStepStats", 5).get(steps.indexOf("Read Level")));
    }

    @Test
    public void theConsolesMonitorColoursTheStepsFromTheirStepEvents() throws Exception {
        runFill();
        Form form = console();
        TreeNode fill = edt(() -> node(named(form, TreeView.class, "treeViewFS").getRoot(), "Fill(STATE_COMPLETE)"));
        // Tab 5 shows the activity-set viewer of the selected function.
        edt(() -> { named(form, TreeView.class, "treeViewFS").setSelectedNode(fill); named(form, TabControl.class, "tabcontrolFunction").setSelectedIndex(5); return null; });
        ActivitySetViewer viewer = named(form, ActivitySetViewer.class, "asViewer");
        // Boxes appear asynchronously, so each poll looks them up again on the event thread.
        waitFor(() -> edt(() -> box(viewer, "onStepAfterDeactivated") != null));
        assertEquals(java.awt.Color.RED, edt(() -> box(viewer, "onStepAfterDeactivated").getBackground()));
        // the step "Read Level" (the second box) is coloured too, not only the first step recorded
        waitFor(() -> edt(() -> ((JLabel) ((java.awt.Container) viewer.getActivitySetControl()).getComponent(1)).getText().startsWith("onStep")));
    }

    /**
     * Shared by tests that need a completed Fill run: writing Start true starts it, and the wait
     * lasts until its first function completes.
     */
    static void runFill() throws Exception {
        TagServer.get().write("Plant/FS Tank 1/Start", true);
        waitFor(() -> tank1.getFunctionsStatus()[0].getFunctionState().equals("STATE_COMPLETE"));
    }

    /** The seeded form of the console, started (the dialogs it shows are closed until the test ends). */
    Form console() throws Exception {
        // Kept in a field so the @After method can stop this test's closer; JUnit makes a new
        // instance for each test.
        closer = closeDialogs();
        Form form = edt(() -> {
            // The form is loaded by name through a fresh environment's function context and
            // started on the event thread.
            Form f = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("FS Console");
            f.setEnvironment(new FormEnvironment());
            f.start(false);
            return f;
        });
        // Returns only after the tree shows the completed Fill node, so callers can select it at
        // once.
        waitFor(() -> edt(() -> node(named(form, TreeView.class, "treeViewFS").getRoot(), "Fill(STATE_COMPLETE)") != null));
        return form;
    }

    static <T> T named(Form form, Class<T> type, String name) {
        // Throws AssertionError when nothing matches; inside waitFor that counts as "not yet" and
        // is retried.
        for (Object o : form.getAllControls()) if (type.isInstance(o) && name.equals(((CComponent) o).getName())) return type.cast(o);
        throw new AssertionError("no " + name);
    }

    /**
     * Depth-first in preorder: returns the first node whose text equals text, or null when no node
     * in the subtree has it.
     */
    static TreeNode node(TreeNode from, String text) {
        if (text.equals(from.getText())) return from;
        for (TreeNode n : from.getNodes()) {
            TreeNode found = node(n, text);
            if (found != null) return found;
        }
        return null;
    }

    static String path(TreeNode node) {
        // A node whose parent is the root returns its bare text, so for root R, child "Machines"
        // and grandchild "Host", the result is "Machines/Host".
        return node.getParent() == null || ((TreeNode) node.getParent()).getParent() == null ? node.getText() : path((TreeNode) node.getParent()) + "/" + node.getText();
    }

    static List<String> column(Form form, String grid, int column) throws Exception {
        return edt(() -> {
            DsGrid g = named(form, DsGrid.class, grid);
            List<String> cells = new ArrayList<String>();
            for (int row = 0; row < g.getNumberOfRows(); row++) cells.add(g.getCellText(row, column));
            return cells;
        });
    }

    static JLabel box(ActivitySetViewer viewer, String eventText) {
        // Returns the first label whose text starts with eventText, or null; every component of
        // the viewer's control is cast to JLabel.
        for (java.awt.Component c : ((java.awt.Container) viewer.getActivitySetControl()).getComponents()) {
            if (((JLabel) c).getText().startsWith(eventText)) return (JLabel) c;
        }
        return null;
    }

    static <T> T edt(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        // Checked exceptions from work are caught and rethrown unchanged on the calling thread;
        // Errors such as AssertionError are not caught here and reach invokeAndWait as an
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            try { result.set(work.call()); } catch (Exception e) { failure.set(e); }
        });
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    /**
     * Set only by console(), so it stays null in tests that never open the console.
     */
    private Thread closer;

    @After
    public void stopClosingDialogs() {
        // The interrupt breaks the closer's sleep, which ends its loop.
        if (closer != null) closer.interrupt();
    }

    static Thread closeDialogs() {
        Thread t = new Thread(() -> {
            while (true) {
                // Every 100 ms, each showing JDialog is disposed through the event thread.
                for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) SwingUtilities.invokeLater(w::dispose);
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
        });
        // A daemon, so a closer that is never interrupted does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
        return t;
    }

    static FS20MessageClient client() throws Exception {
        return FS20MessageClient.getInstance(server.getListManager().getObject("FS JGroups"), "FOUNDATION");
    }

    static TagInfo tagInfo(List<?> infos, String path) {
        // Matches by absoluteTagPath; the AssertionError lists every info so a missing path can be
        // seen.
        for (Object o : infos) if (((TagInfo) o).absoluteTagPath.equals(path)) return (TagInfo) o;
        throw new AssertionError("no " + path + " in " + infos);
    }

    /** Runs the stored sheet with its web services and its JGroups members on free ports of this machine. */
    public static EventManager start(String sheet) throws Exception {
        DsList stack = server.getListManager().getObject("FS JGroups");
        // The greedy leading ".*" keeps only the digits of the last bind_port attribute; for text
        // with bind_port="7800" the result is "7800".
        String used = stack.getItems().toString().replaceAll("(?s).*bind_port=\"(\\d+)\".*", "$1");
        List<Object> items = new ArrayList<Object>();
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Every occurrence of the old port text in each item is replaced by the free port; the
            // socket closes after the loop, so the port is free again for the stack to bind.
            for (Object item : stack.getItems()) items.add(item.toString().replace(used, String.valueOf(s.getLocalPort())));
        }
        stack.setItems(items);
        // the runs a server stopped earlier in this process left (a new process starts from the seed)
        for (RuntimeActivitySet run : server.manager(RuntimeActivitySet.class).getObjects()) if (run.getUDA("FO_KEY") != null) run.delete();
        // Reset to 0 before start; tests later compare against this field.
        EventManager.org_jettyPortNum = 0;
        return EventManager.start(sheet);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Twenty seconds in 100 ms steps; exceptions and assertion errors count as "not yet". A
        // last call after the deadline makes its failure or false visible.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (Exception | AssertionError e) {
                // not yet
            }
            Thread.sleep(100);
        }
        assertTrue("timed out", condition.call());
    }
}
