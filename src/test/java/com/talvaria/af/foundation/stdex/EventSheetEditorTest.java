/*
 * Drives the event sheet editor of the StdEx shell end to end and then runs what it saved on the
 * server side. The test opens the "Event Sheets" editor task, creates a new sheet, picks two
 * objects into the set list through its selector, double-clicks them and presses the editor's
 * buttons, drops a third object on the server properties panel, then names and saves the holder.
 * After the shell is closed, ServerSideTest.start loads the saved sheet by that name, and the test
 * reads the activities it runs and waits for the message server. The helper drop feeds a drop
 * event straight to a component's DropTarget, and named finds a control by type and name.
 */
package com.talvaria.af.foundation.stdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.talvaria.af.foundation.standard.EditorTreeNode;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundationclient.editor.EventSheetEditor23;
import com.talvaria.af.foundationserver.FoundationServer23;
import com.talvaria.af.messaging.FSMessageServerActivity23;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.eventmanager.EventManager;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventSheet;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;

import org.junit.Test;

/** E8: the event sheet editor on the StdEx shell's editor task "Event Sheets". */
public class EventSheetEditorTest {
    /**
     * The process's default server, shared with the fixtures; it supplies the object that is
     * dropped on the editor.
     */
    private static final ServerImpl server = ServerImpl.getDefaultServer();

    @Test
    public void addsAServerForADroppedObjectAMessageServerAndTheStatusServiceAndTheServerStartRunsTheSheet() throws Exception {
        // Each test starts its own shell; the finally block closes it before the server-side part
        // runs.
        StdExFixture shell = new StdExFixture();
        EventSheetHolder holder;
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Event Sheets");
            ShellFixture.edt(() -> {
                // The first type node under the root is selected and New is pressed on the event
                // thread; the idle call after it lets the work that New queues finish before the
                // editor is read.
                view.editorTree.setSelectedNode((EditorTreeNode) view.editorTree.getRootNode().getChildAt(0));
                ((FlatButton) view.newButton).performClick();
                return null;
            });
            ShellFixture.idle();
            // StdExFixture.editor unwraps an embedded form or EditorControl to reach the event
            // sheet editor itself.
            EventSheetEditor23 editor = (EventSheetEditor23) StdExFixture.editor(view);
            // The holder is the data object of the node the view now has selected, which is the
            // new sheet; the test keeps it and reads its stored bytes later.
            holder = (EventSheetHolder) ShellFixture.edt(() -> view.selected.getDataObject());

            // the set list offers the tank and the JGroups list (chosen in its selector)
            ShellFixture.choose(editor, Equipment.class, "FS Tank 2");
            ShellFixture.choose(editor, DsList.class, "FS JGroups");
            ShellFixture.doubleClick(editor, "FS Tank 2");
            ShellFixture.edt(() -> { named(editor, FlatButton.class, "buttonAddOrQuery").performClick(); return null; });
            ShellFixture.doubleClick(editor, "FS JGroups");
            // the list is kept in the sheet the holder stores at once
            Object list = null;
            // The holder's bytes are parsed with EventSheet.fromByteArray and every child of the
            // root is cast to ActivityEventContainer; list keeps the jgroupConfigDsList item of
            // the last message server activity, and stays null when there is none, which fails the
            // assertion below.
            for (EventComponent c : EventSheet.fromByteArray(holder.getEventSheet()).getRoot().getChildren())
                if (((ActivityEventContainer) c).getActivity() instanceof FSMessageServerActivity23) list = ((ActivityEventContainer) c).getActivity().getConfigurationItem("jgroupConfigDsList");
            assertEquals("FS JGroups", list);
            ShellFixture.edt(() -> { named(editor, FlatButton.class, "buttonAddUserWebService").performClick(); return null; });
            // both are now in use by the sheet: shown plain, no longer in italics
            assertEquals("FS Tank 2", ShellFixture.edt(() -> ShellFixture.setListNode(editor, "FS Tank 2").toString()));
            assertEquals("FS JGroups", ShellFixture.edt(() -> ShellFixture.setListNode(editor, "FS JGroups").toString()));
            // an object dropped on the properties of the selected server becomes that server's target
            ShellFixture.edt(() -> {
                TreeView sheet = named(editor, TreeView.class, "treeViewEventSheet");
                // Only the children of the root's first node are searched, by the text
                // "Equipment:FS Tank 2"; when none matches, the selection stays as it was.
                for (TreeNode n : sheet.getRoot().getNodes()[0].getNodes()) if (n.getText().equals("Equipment:FS Tank 2")) sheet.setSelectedNode(n);
                // The drop goes to the panel's native component, which must carry a DropTarget,
                // because drop calls getDropTarget and uses the result directly.
                drop((Component) named(editor, Panel.class, "panelServerProperties").getNativeComponent(), server.manager(Equipment.class).getObject("FS Tank 1"));
                return null;
            });

            // The name is set before saving because the server side later starts the sheet by this
            // name.
            ShellFixture.edt(() -> { holder.setName("Editor Sheet"); return null; });
            StdExFixture.click(view, "save");
            // A saved holder is no longer new, which shows that the save reached the server.
            assertTrue(!holder.isNew());
        } finally {
            shell.close();
        }

        // the server start runs the saved sheet
        EventManager manager = com.talvaria.af.foundationserver.ServerSideTest.start("Editor Sheet");
        try {
            FoundationServer23 fs = null;
            FSMessageServerActivity23 messages = null;
            // fs and messages keep the last activity of each kind in the sheet; if either is
            // missing, the test fails with a NullPointerException below.
            for (EventComponent c : manager.getEnvironment().getCurrentEventSheet().getRoot().getChildren()) {
                Object a = ((ActivityEventContainer) c).getActivity();
                if (a instanceof FoundationServer23) fs = (FoundationServer23) a;
                if (a instanceof FSMessageServerActivity23) messages = (FSMessageServerActivity23) a;
            }
            // The dropped "FS Tank 1" has replaced "FS Tank 2" as the foundation server's target.
            assertEquals("FS Tank 1", fs.getFoundationKeyed().getName());
            assertEquals("Complete", fs.getStartUpStatus());
            FSMessageServerActivity23 hub = messages;
            FoundationServer23 server23 = fs;
            // The loop polls every 100 ms for up to 20 s until the message server exists and is
            // ready and the foundation server reports it ready; a timeout shows up as a failure of
            // the next assertion.
            long end = System.currentTimeMillis() + 20000;
            while (!(hub.getFSMessageServer() != null && hub.getFSMessageServer().ready() && server23.messageServerReady()) && System.currentTimeMillis() < end) Thread.sleep(100);
            assertTrue(server23.messageServerReady());
            assertEquals("[Fill, Notify, Receive]", server23.getFunctionNames().toString());
        } finally {
            // The manager is stopped in finally, so its run does not outlive a failing assertion.
            manager.stop();
        }
    }

    /** Drops the object on the component, as a drag from the set list does. */
    static void drop(Component on, Keyed object) {
        // The event is built at point (0, 0) with copy as both the drop action and the source
        // actions; its getTransferable is overridden to return a TransferableAdapter built from
        // the object's class and key, so no native drag takes place.
        DropTarget target = on.getDropTarget();
        target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() { return new TransferableAdapter(object.getClass(), object.getKey()); }
        });
    }

    /**
     * Returns the first control of getAllControls that is of the type and whose CComponent name
     * equals the given name; each match is cast to CComponent to read that name, and when nothing
     * matches an AssertionError names the control.
     */
    static <T> T named(CContainer in, Class<T> type, String name) {
        for (Object o : in.getAllControls()) if (type.isInstance(o) && name.equals(((CComponent) o).getName())) return type.cast(o);
        throw new AssertionError("no " + name);
    }
}
