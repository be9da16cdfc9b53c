/*
 * Exercises class editors that keep a list of members. CarrierClassEditor23 is reached through the
 * shell's Plant Model task, and MaterialClassEditor23 through an EditorHost window. Both tests
 * read the listItems ListBox as one string via items, add members with doDoubleClick as a set-list
 * double click would, and remove them with delete, which selects an index and clicks buttonDelete.
 * The helpers wrap control access in EditorHost.edt so Swing state is touched on the event thread.
 */
package com.talvaria.af.foundationclient.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.CarrierClass;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.PartClass;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.ListBox;

import com.talvaria.af.foundation.stdex.StdExEditorNavigationView;
import com.talvaria.af.foundation.stdex.StdExFixture;

import java.util.Arrays;

import org.junit.Test;

/** E6: a class editor lists the members of its class; set-list double clicks add, Delete removes, saving keeps them. */
public class ClassEditorsTest {
    static final ServerImpl server = ServerImpl.getDefaultServer();

    /**
     * Arrays.toString gives the "[a, b]" form the assertions compare against, for example "[FO
     * Tote 1, Tote 2]".
     */
    private static String items(ActivityControl editor) throws Exception {
        return EditorHost.edt(() -> Arrays.toString(editor.findNamedControl(ListBox.class, "listItems").getItems()));
    }

    /** Selects a member in the list and presses Delete. */
    private static void delete(ActivityControl editor, int index) throws Exception {
        // Selecting and clicking run in one event-thread task, so Delete acts on the index just
        // set.
        EditorHost.edt(() -> {
            editor.findNamedControl(ListBox.class, "listItems").setSelectedIndex(index);
            editor.findNamedControl(FlatButton.class, "buttonDelete").performClick();
            return null;
        });
    }

    @Test
    public void carrierClassMembersAreAddedRemovedAndKept() throws Exception {
        // Tote 2 is saved before the shell opens, so it is a stored carrier that the class editor
        // can accept.
        Carrier tote2 = server.manager(Carrier.class).create("Tote 2");
        assertTrue(tote2.save().isOk());
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            // At first the "Totes" class lists only the fixture's "FO Tote 1".
            CarrierClassEditor23 editor = SupportEditorsTest.open(view, CarrierClass.class, "Totes");
            assertEquals("[FO Tote 1]", items(editor));
            // a double click in the set list adds a carrier once; other kinds are not taken
            EditorHost.edt(() -> {
                editor.doDoubleClick(tote2);
                editor.doDoubleClick(tote2);
                editor.doDoubleClick(server.manager(Equipment.class).getObject("Filler"));
                return null;
            });
            assertEquals("[FO Tote 1, Tote 2]", items(editor));
            // Index 0 is "FO Tote 1", so only Tote 2 remains.
            delete(editor, 0);
            assertEquals("[Tote 2]", items(editor));
            // The description is changed too, so the save covers both the member list and a plain
            // property.
            EditorHost.edt(() -> { editor.findNamedControl(Edit.class, "editDescription").setText("Plastic totes"); return null; });
            StdExFixture.click(view, "save");
            // After the save, the stored class holds exactly tote2, read back through the manager.
            assertEquals(Arrays.asList(tote2), server.manager(CarrierClass.class).getObject("Totes").getCarriers());

            // A fresh editor is opened, so the list and description it shows come from the saved
            // object.
            CarrierClassEditor23 reopened = SupportEditorsTest.open(view, CarrierClass.class, "Totes");
            assertEquals("[Tote 2]", items(reopened));
            assertEquals("Plastic totes", EditorHost.edt(() -> reopened.findNamedControl(Edit.class, "editDescription").getText()));
        } finally {
            shell.close();
        }
    }

    /** Parts are listed and found again by number and revision ("P-100.A"). */
    @Test
    public void materialClassFindsPartsByNumberAndRevision() throws Exception {
        // Powders is taken from the fixture data and shown in an EditorHost without the shell;
        // nothing is saved, so the changes stay on the in-memory object.
        PartClass powders = server.manager(PartClass.class).getObject("Powders");
        Part blend = server.manager(Part.class).getObject("P-100");
        EditorHost host = new EditorHost(powders);
        try {
            MaterialClassEditor23 editor = host.editor(MaterialClassEditor23.class);
            EditorHost.edt(() -> { editor.doDoubleClick(blend); return null; });
            // Entries show the part number and revision joined by a dot; the new part is appended
            // after the existing P-200 entry.
            assertEquals("[P-200.1, P-100.A]", items(editor));
            // The editor writes through to powders.getParts at once, in the same order as the
            // list.
            assertEquals(Arrays.asList(server.manager(Part.class).getObject("P-200"), blend), powders.getParts());
            delete(editor, 0);
            assertEquals(Arrays.asList(blend), powders.getParts());
        } finally {
            host.close();
            // powders is refreshed after the window closes, because this test changes its parts
            // without saving.
            powders.refresh();
        }
    }
}
