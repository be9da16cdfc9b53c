/*
 * Exercises the standard editor navigation view and controller against the fixture's seeded store.
 * The view's tree has one node per type under its root, and once a type node is expanded, one
 * child per stored object. typeNode and findNode walk these nodes by class name and by object
 * identity, and each throws AssertionError when nothing matches. The view commands act on the
 * selected node, so each step selects a node first. All of this runs on the event thread, with
 * idle waits wherever expansion or refresh completes later. Other tests cover the controller's
 * save-as copy, the task editors' layout, editor lookup by type and the filter chooser.
 */
package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.PerformerESigDefinition;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.ui.controls.EditorControl;
import com.talvaria.af.foundation.FoundationEventLog;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** A2: an editor task lists the objects of its types and edits them: new, save, save as, refresh, delete. */
public class EditorTaskTest {

    /**
     * Searches only the root's direct children and returns the first node whose task item has the
     * given class name.
     */
    private static EditorTreeNode typeNode(StandardEditorNavigationView view, String className) {
        EditorTreeNode root = view.editorTree.getRootNode();
        for (int i = 0; i < root.getChildCount(); i++) {
            EditorTreeNode n = (EditorTreeNode) root.getChildAt(i);
            if (((EditorTreeUserObject) n.getUserObject()).getTaskItem().getClassName().equals(className)) return n;
        }
        throw new AssertionError("no type node " + className);
    }

    /**
     * view.selected holds the node of the current selection, and its user object wraps the data
     * object shown there.
     */
    private static Object selectedObject(StandardEditorNavigationView view) {
        return ((EditorTreeUserObject) view.selected.getUserObject()).getDataObject();
    }

    @Test
    public void newSaveSaveAsRefreshDeleteOnStoredObjects() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardEditorNavigationView view = (StandardEditorNavigationView) shell.runTask("Master Data");
            ((EditorTask) view.getTask()).setConfirmOnDelete(Boolean.FALSE);

            // the tree lists the stored objects of a type
            ShellFixture.edt(() -> {
                EditorTreeNode users = typeNode(view, User.class.getName());
                view.editorTree.setSelectedNode(users);
                users.expand();
                return null;
            });
            // The expanded node's children are counted only after the fixture has gone idle.
            ShellFixture.idle();
            assertTrue(ShellFixture.edt(() -> typeNode(view, User.class.getName()).getChildCount()) >= 1);
            // the seeded users are listed unchanged (no "*admin")
            User admin = ShellFixture.server().getUserManager().getObject("admin");
            // isChanged being false on the admin node shows that listing stored objects does not
            // mark them as changed.
            assertFalse(ShellFixture.edt(() -> ((EditorTreeUserObject) findNode(typeNode(view, User.class.getName()), admin).getUserObject()).isChanged()));

            // New: an object of the type under its type node, shown in its editor
            ShellFixture.edt(() -> { view.doNew(); return null; });
            // doNew leaves the new object's node selected, so the selection gives the created
            // user. It stays new until saved.
            User created = (User) ShellFixture.edt(() -> selectedObject(view));
            assertTrue(created.isNew());
            // The ternary turns "the work area holds controls" into a value assertNotNull can
            // test, showing that an editor was put there.
            assertNotNull(ShellFixture.edt(() -> view.workArea.getControls().length > 0 ? view.workArea : null));

            // Save: stored under its name
            ShellFixture.edt(() -> { created.setName("operator1"); view.doSave(); return null; });
            // After the save, the user manager returns this same instance under the new name, and
            // it is no longer new.
            assertSame(created, ShellFixture.server().getUserManager().getObject("operator1"));
            assertFalse(created.isNew());

            // Save As: a stored copy under the name given in the dialog
            ShellFixture.answerDialog("operator2", "OK");
            // The queued answer names the copy. The copy must be a different instance with a
            // different key.
            ShellFixture.edt(() -> { view.doSaveAs(); return null; });
            User copy = ShellFixture.server().getUserManager().getObject("operator2");
            assertNotNull(copy);
            assertTrue(copy != created && copy.getKey() != created.getKey());

            // Save As onto a stored name: the store's error is shown, no node is added
            DsList reasons = ShellFixture.server().getListManager().getObject("Reasons");
            // Records the list type's child count with "Reasons" selected, so the failing save-as
            // below can be shown to add no node.
            int lists = ShellFixture.edt(() -> {
                EditorTreeNode listsNode = typeNode(view, DsList.class.getName());
                listsNode.expand();
                view.editorTree.setSelectedNode(findNode(listsNode, reasons));
                return listsNode.getChildCount();
            });
            ShellFixture.answerDialog("Reasons", "OK");
            // "Reasons" is already stored, so the save-as fails. The child count is unchanged, and
            // the store's message is looked for in the event log file.
            ShellFixture.edt(() -> { view.doSaveAs(); return null; });
            assertEquals(lists, (int) ShellFixture.edt(() -> typeNode(view, DsList.class.getName()).getChildCount()));
            String log = new String(Files.readAllBytes(FoundationEventLog.getLogFile().toPath()), StandardCharsets.UTF_8);
            assertTrue(log.contains("A DsList named Reasons already exists"));

            // Refresh: unsaved changes are thrown away
            ShellFixture.edt(() -> {
                // The "Yes" answer is queued for the dialog that the refresh raises over the
                // unsaved change. After the idle wait, the description is back to null.
                view.editorTree.setSelectedNode(findNode(typeNode(view, User.class.getName()), created));
                created.setDescription("changed");
                ShellFixture.answerDialog(null, "Yes");
                view.doRefresh();
                return null;
            });
            ShellFixture.idle();
            assertNull(created.getDescription());

            // Delete: gone from the store
            ShellFixture.edt(() -> { view.doDelete(); return null; });
            // Confirmation on delete was switched off at the start, so no answer is queued here.
            // Afterwards the name "operator1" finds nothing.
            assertNull(ShellFixture.server().getUserManager().getObject("operator1"));
        } finally {
            shell.close();
        }
    }

    /**
     * Compares with ==, so the node must hold the very instance passed in, not just an equal one.
     */
    private static EditorTreeNode findNode(EditorTreeNode parent, Object object) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            EditorTreeNode n = (EditorTreeNode) parent.getChildAt(i);
            if (((EditorTreeUserObject) n.getUserObject()).getDataObject() == object) return n;
        }
        throw new AssertionError("no node for " + object);
    }

    @Test
    public void saveAsCopiesAnObjectWithItsOwnParts() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            EditorTask original = ShellFixture.server().manager(EditorTask.class).getObject("Master Data");
            // Calls the controller's save-as directly, outside any view. The result must be the
            // object stored under the new name.
            EditorTask copy = (EditorTask) ShellFixture.edt(() -> shell.controller.saveAs(original, "Master Data 2", null, null));
            assertSame(copy, ShellFixture.server().manager(EditorTask.class).getObject("Master Data 2"));
            // The original keeps its name, and the copy gets as many task items as the original.
            // Those items name the same classes and belong to the copy.
            assertEquals("Master Data", original.getName());
            assertEquals(original.getTaskItems().size(), copy.getTaskItems().size());
            assertEquals(original.getTaskItems().get(0).getClassName(), copy.getTaskItems().get(0).getClassName());
            assertSame(copy, copy.getTaskItems().get(0).getParentTask());
            // Changing the copy's first item leaves the original's first item at the TaskGroup
            // class, so the items were copied rather than shared.
            copy.getTaskItems().get(0).setClassName(User.class.getName());
            assertEquals(TaskGroupClassName, original.getTaskItems().get(0).getClassName());

            // an access privilege's copy keeps its e-signature definitions, their flags reset (but 3, deleted)
            AccessPrivilege privilege = ShellFixture.server().manager(AccessPrivilege.class).getObject("Release Batch");
            // A performer signature with modification flag 1 is set on the original before
            // copying. The copy keeps the reason but reads flag 0, and the original is refreshed
            // afterwards.
            PerformerESigDefinition performer = new PerformerESigDefinition(null);
            performer.setReason("Release");
            performer.setModificationFlag((short) 1);
            privilege.setPerformedBySignature(performer);
            AccessPrivilege privilegeCopy = (AccessPrivilege) ShellFixture.edt(() -> shell.controller.saveAs(privilege, "Release Batch 2", null, null));
            privilege.refresh();
            assertFalse(privilegeCopy.isChanged());
            assertEquals("Release", privilegeCopy.getPerformedBySignature().getReason());
            assertEquals(0, privilegeCopy.getPerformedBySignature().getModificationFlag());
            // The copy also carries a verified-by signature, though only the performer signature
            // was set here.
            assertNotNull(privilegeCopy.getVerifiedBySignature());

            // a process BOM's copy keeps its items, its own, with new keys
            ProcessBillOfMaterials bom = ShellFixture.server().manager(ProcessBillOfMaterials.class).getObject("Blend 100");
            // The copy's items are new instances owned by the copy, with positive keys that differ
            // from the original's. They still point to the same part object.
            ProcessBillOfMaterials bomCopy = (ProcessBillOfMaterials) ShellFixture.edt(() -> shell.controller.saveAs(bom, "Blend 200", "1", null));
            assertFalse(bomCopy.isChanged());
            ProcessBomItem item = bomCopy.getBomItems().get(0);
            assertTrue(item != bom.getBomItems().get(0) && item.getParent() == bomCopy);
            assertTrue(item.getKey() > 0 && item.getKey() != bom.getBomItems().get(0).getKey());
            assertSame(bom.getBomItems().get(0).getPart(), item.getPart());
        } finally {
            shell.close();
        }
    }

    /** Selects the object under its type node and presses Edit, as a user does. */
    private static void edit(StandardEditorNavigationView view, String className, Object object) throws Exception {
        // Expansion completes on a later pass, so the fixture waits idle before findNode looks for
        // the object. It waits again after Edit so the editor is laid out.
        ShellFixture.edt(() -> { typeNode(view, className).expand(); return null; });
        ShellFixture.idle();
        ShellFixture.edt(() -> {
            view.editorTree.setSelectedNode(findNode(typeNode(view, className), object));
            view.doEdit();
            return null;
        });
        ShellFixture.idle();
    }

    @Test
    public void taskEditorsShowBesideThePropertyPaneAndScrollTheirItemRows() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardEditorNavigationView view = (StandardEditorNavigationView) shell.runTask("Master Data");
            edit(view, TaskGroupClassName, ShellFixture.server().manager(TaskGroup.class).getObject("Definitions"));
            // the work area is narrower than the editor's and the property pane's preferred widths together
            JSplitPane split = ShellFixture.find(view.editorView.getEditor().getJComponent(), JSplitPane.class);
            // Reads widths on the event thread. The split's left component, the editor, must take
            // more than half of the split's width.
            assertTrue(ShellFixture.edt(() -> split.getLeftComponent().getWidth()) > split.getWidth() / 2);

            // the item grid of an editor task shows five rows; the wheel over them brings the sixth (lists) into view
            edit(view, EditorTask.class.getName(), ShellFixture.server().manager(EditorTask.class).getObject("Master Data"));
            // Editing the task shows a table of its task items.
            JTable items = ShellFixture.find(view.editorView.getEditor().getJComponent(), JTable.class);
            ShellFixture.edt(() -> {
                // The wheel event sits at (5,5) inside the table, with unit scrolling, a scroll
                // amount of 1 and a wheel rotation of 1, which the platform treats as scrolling
                // down.
                items.dispatchEvent(new MouseWheelEvent(items, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
                return null;
            });
            // Row index 5 is the sixth row. Its cell rectangle, spacing included, must lie inside
            // the table's visible area after the wheel.
            assertTrue(ShellFixture.edt(() -> items.getVisibleRect().contains(items.getCellRect(5, 0, true))));
        } finally {
            shell.close();
        }
    }

    /**
     * A static field used from methods may be declared after them. typeNode compares this string
     * with each task item's class name.
     */
    private static final String TaskGroupClassName = com.allevia.compatibility.client.TaskGroup.class.getName();

    @Test
    public void editingAnObjectShowsTheEditorRegisteredForItsType() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardController controller = shell.controller;
            DsList list = ShellFixture.server().getListManager().getObject("Category");
            // The editor made for a list is an EditorControl whose form has its "object" property
            // set to that list. A null object gives no editor.
            Object editor = ShellFixture.edt(() -> controller.createEditorForObject(list));
            assertTrue(editor instanceof EditorControl);
            assertSame(list, ((EditorControl) editor).getEditorForm().getProperty("object"));
            assertEquals(null, ShellFixture.edt(() -> controller.createEditorForObject(null)));
        } finally {
            shell.close();
        }
    }

    @Test
    public void theRouteFilterTypeGivesAFilterOfRoutes() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardEditorNavigationView view = (StandardEditorNavigationView) shell.runTask("Master Data");
            // The handler is registered before selectFilter opens the dialog. It picks "Route" in
            // the dialog's list and presses the OK button found in the same window.
            ShellFixture.onDialog(JList.class, list -> {
                list.setSelectedValue("Route", true);
                ShellFixture.find(SwingUtilities.getWindowAncestor(list), AbstractButton.class, "OK").doClick();
            });
            // The filter returned by the dialog must cover the Route class.
            assertEquals(Route.class, ShellFixture.edt(() -> view.selectFilter()).getObjectClass());
        } finally {
            shell.close();
        }
    }
}
