/*
 * Checks the support editors of plant objects (Carrier, Equipment, StorageZone) and provides
 * helpers that other editor tests use. nodes and select walk the treeEditors TreeView, where the
 * root's first child is the edited object's node; select changes the tree selection and reads the
 * name of the card the deck then shows. open selects an object in the Plant Model tree and clicks
 * edit, returning the editor the shell shows, cast to the caller's type. describeAndSave selects
 * the object node, types into descTf and clicks the toolbar's save, waiting for the event queue to
 * settle between steps.
 */
package com.talvaria.af.foundationclient.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.stdex.StdExEditorNavigationView;
import com.talvaria.af.foundation.stdex.StdExFixture;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;

/** E4: a plant object's foundation data in its support editor, reached from the StdEx shell's editor task. */
public class SupportEditorsTest {
    static final ServerImpl server = ServerImpl.getDefaultServer();

    /** The texts of the nodes under the root of the editor's tree. */
    static List<String> nodes(ActivityControl editor) throws Exception {
        return EditorHost.edt(() -> {
            // The tree root's first child is the edited object's node; the editor sections are
            // that node's children.
            TreeNode root = (TreeNode) editor.findNamedControl(TreeView.class, "treeEditors").getRoot().getChildAt(0);
            List<String> texts = new ArrayList<String>();
            for (int i = 0; i < root.getChildCount(); i++) texts.add(((TreeNode) root.getChildAt(i)).getText());
            return texts;
        });
    }

    /** Selects the node under the root (as a click does) and returns the card the deck shows. */
    static String select(ActivityControl editor, String node) throws Exception {
        return EditorHost.edt(() -> {
            TreeView tree = editor.findNamedControl(TreeView.class, "treeEditors");
            TreeNode root = (TreeNode) tree.getRoot().getChildAt(0);
            for (int i = 0; i < root.getChildCount(); i++) {
                // Every matching child is selected in turn, so with duplicate texts the last one
                // wins; a text that matches none leaves the selection and the card unchanged.
                if (((TreeNode) root.getChildAt(i)).getText().equals(node)) tree.setSelectedNode((TreeNode) root.getChildAt(i));
            }
            // The card name is read in the same event-thread task, so the selection must already
            // have switched the deck.
            return editor.findNamedControl(Deck.class, "deck").getCurrentCard().getName();
        });
    }

    /** Selects the object in the editor task's tree and presses Edit: the editor the shell shows. */
    static <T> T open(StdExEditorNavigationView view, Class<?> kind, String name) throws Exception {
        StdExFixture.select(view, kind.getName(), name);
        StdExFixture.click(view, "edit");
        // The cast is unchecked: a wrong T fails with a ClassCastException at the caller's
        // assignment, not here.
        @SuppressWarnings("unchecked")
        T editor = (T) ShellFixture.edt(() -> StdExFixture.editor(view));
        return editor;
    }

    /** Selects the root (the properties card), types the description and saves from the toolbar. */
    static void describeAndSave(StdExEditorNavigationView view, ActivityControl editor, String description) throws Exception {
        EditorHost.edt(() -> {
            TreeView tree = editor.findNamedControl(TreeView.class, "treeEditors");
            // The object node, the root's first child, shows the properties card that holds
            // descTf.
            tree.setSelectedNode((TreeNode) tree.getRoot().getChildAt(0));
            return null;
        });
        // idle lets the event queue settle so the properties card is shown before descTf is
        // written.
        ShellFixture.idle();
        EditorHost.edt(() -> { editor.findNamedControl(Edit.class, "descTf").setText(description); return null; });
        // Settles again so the typed text is in place before the save click.
        ShellFixture.idle();
        StdExFixture.click(view, "save");
    }

    @Test
    public void carrierEditorShowsItsNodesAndKeepsItsEditsOnSaving() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            CarrierEditor23 editor = open(view, Carrier.class, "FO Tote 1");
            // FO Tote 1 is a plain carrier, so no CONNECTABLES node is listed, unlike the
            // inventory carrier below.
            assertEquals("[FUNCTIONS, TAG_SETS, DATACOLLECTIONS, userDefinedEmbF1]", nodes(editor).toString());
            // Each section maps to a deck card, for example TAG_SETS to cardTagSetGridHolder.
            assertEquals("cardTagSetGridHolder", select(editor, "TAG_SETS"));
            assertEquals("cardDataCollection", select(editor, "DATACOLLECTIONS"));

            // the root shows the properties: a new description, saved from the toolbar
            describeAndSave(view, editor, "Blue totes");
            // The description is read back through FoundationCarrier for the stored carrier, not
            // from the editor.
            assertEquals("Blue totes", FoundationCarrier.getFoundationCarrier(server.manager(Carrier.class).getObject("FO Tote 1")).getDescription());

            // shown again
            CarrierEditor23 reopened = open(view, Carrier.class, "FO Tote 1");
            // open builds a new editor instance, so the description it shows is loaded from the
            // saved data.
            assertTrue(reopened != editor);
            assertEquals("Blue totes", EditorHost.edt(() -> reopened.findNamedControl(Edit.class, "descTf").getText()));
        } finally {
            shell.close();
        }
    }

    /** The tag-set definitions of a function of a plant object: a row for each slot (read/write, event). */
    @Test
    public void aFunctionShowsItsTagSetDefinitions() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            EquipmentEditor23 editor = open(shell.runEditorTask("Plant Model"), Equipment.class, "FO Mixer 1");
            EditorHost.edt(() -> {
                TreeView tree = editor.findNamedControl(TreeView.class, "treeEditors");
                // TAG_SET_DEFS lies below the root's children, so the whole tree is walked depth
                // first and the matching node is selected.
                for (Enumeration<?> e = tree.getRoot().depthFirstEnumeration(); e.hasMoreElements();) {
                    TreeNode n = (TreeNode) e.nextElement();
                    if (n.getText().equals("TAG_SET_DEFS")) tree.setSelectedNode(n);
                }
                return null;
            });
            // Waits for the event queue so the grid is filled before it is read.
            ShellFixture.idle();
            DsGrid grid = editor.findNamedControl(DsGrid.class, "tagsetDefsGrid");
            List<String> slots = EditorHost.edt(() -> {
                List<String> names = new ArrayList<String>();
                // Column 0 of each row names the slot; two rows are expected, R/W first and then
                // Event.
                for (int r = 0; r < grid.getNumberOfRows(); r++) names.add(grid.getCellText(r, 0));
                return names;
            });
            assertEquals("[R/W TagSet Definition, Event TagSet Definition]", slots.toString());
        } finally {
            shell.close();
        }
    }

    /** An inventory carrier holds objects: its editor has the connectables node too. */
    @Test
    public void anInventoryCarrierShowsItsConnectables() throws Exception {
        // A new, unsaved carrier is switched to the inventory type and shown directly in an
        // EditorHost.
        Carrier bin = server.manager(Carrier.class).create("Inventory Tote");
        bin.setTypeInventory();
        EditorHost host = new EditorHost(bin);
        try {
            // The inventory type adds CONNECTABLES as the first node, and userDefinedEmbF1, seen
            // on FO Tote 1, is absent.
            assertEquals("[CONNECTABLES, FUNCTIONS, TAG_SETS, DATACOLLECTIONS]", nodes(host.editor(CarrierEditor23.class)).toString());
            assertEquals("cardConnectables", select(host.editor(CarrierEditor23.class), "CONNECTABLES"));
        } finally {
            host.close();
        }
    }

    /** The set list counts what a storage zone holds as in use. */
    @Test
    public void aStorageZoneUsesTheUnitsAndCarriersItHolds() throws Exception {
        // The zone is created but never saved; its references are added only in memory.
        StorageZone zone = server.manager(StorageZone.class).create("Cold Store");
        StorageUnit rack = server.manager(StorageUnit.class).getObject("FO Rack 1");
        Carrier tote = server.manager(Carrier.class).getObject("FO Tote 1");
        zone.addReference(rack);
        zone.addReference(tote);
        // The view is built on the event thread; its callback is then called directly from the
        // test thread.
        StorageZoneView view = EditorHost.edt(() -> new StorageZoneView());
        // editedObj is set by hand because the view was never opened on the zone.
        view.editedObj = FoundationStorageZone.getFoundationStorageZone(zone);
        // The inner callback needs an enclosing view instance, hence view.new; the result must
        // include both the rack and the tote added above.
        List<?> references = view.new StorageZoneSetListInUseReferenceCallback().getReferences(zone);
        // The message is the returned list, so a failure shows what came back.
        assertTrue(references.toString(), references.contains(rack) && references.contains(tote));
    }
}
