/*
 * Tests the set-list control from four sides. The first test runs the selector dialog on the
 * seeded form "Set List", choosing all forms for the task "Plant Overview". It checks that forms
 * the task uses show plainly and the others in italics, and that the selection, type and filters
 * are stored in the task's "CPG_SetList" row. A second SetList23 then reads that selection back.
 * The remaining tests cover refusing unloadable types, mapping package names, and the task's
 * reference callback.
 */
package com.talvaria.af.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.TreeNode;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.task.SetListInUseReferenceCallbackForTask;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** B1: the set list of a form task on the seeded form "Set List": choose objects, in-use references, stored selection. */
public class SetList23Test {

    /**
     * Walks only two levels, group nodes and their direct children. It matches on the user
     * object's string and returns the node's display text, or null when no child matches.
     */
    private static String text(SetList23 list, String name) {
        for (TreeNode group : list.tree.getNodes()) {
            for (int i = 0; i < group.getChildCount(); i++) {
                TreeNode node = (TreeNode) group.getChildAt(i);
                if (node.getUserObject().toString().equals(name)) return node.toString();
            }
        }
        return null;
    }

    @Test
    public void choosesObjectsAndShowsThoseTheTaskUses() throws Exception {
        BuildingBlocksFixture fixture = new BuildingBlocksFixture();
        try {
            Form form = fixture.show("Set List");
            SetList23 setList = form.findNamedControl(SetList23.class, "setList1");
            FormTask task = ShellFixture.server().manager(FormTask.class).getObject("Plant Overview");
            // The control is bound to the task "Plant Overview".
            assertEquals(task, setList.getObject());

            // the selector: forms, search, select all, OK
            ShellFixture.onDialog(SetListSelector.class, selector -> {
                // The answer follows a user's order: pick the form type, search, select all, then
                // OK through the enclosing JOptionPane.
                selector.cbTypes.setSelectedItem(DeAnzaForm.class);
                selector.btnSearch.doClick();
                selector.btnSelectAll.doClick();
                ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, selector)).setValue(JOptionPane.OK_OPTION);
            });
            // This click opens the selector answered above.
            ShellFixture.edt(() -> { setList.btnSelector.performClick(); return null; });

            List selected = setList.getSelection();
            // Select all over a search for forms must select every stored form.
            assertEquals(ShellFixture.server().manager(DeAnzaForm.class).getObjects().size(), selected.size());
            // the task shows the form Overview: in use, plain; Details is not: in italics
            assertEquals("Overview", text(setList, "Overview"));
            // Forms the task does not use are wrapped in HTML italics; used ones keep their plain
            // name.
            assertEquals("<html><i>Details</i></html>", text(setList, "Details"));

            // the selection, the type and the filters searched are kept in the task's set-list row
            com.allevia.compatibility.client.ATRow row = (com.allevia.compatibility.client.ATRow) task.getParameters("CPG_SetList")[0].getValue();
            // The type is kept by its class name, and the searched filters are kept as a byte
            // array.
            assertEquals(DeAnzaForm.class.getName(), row.getValue("type"));
            assertTrue(row.getValue("filters") instanceof byte[]);
            // another set list of the task reads the selection back
            SetList23 other = ShellFixture.edt(() -> {
                // A fresh control is built on the event thread; the types are set first, then the
                // task whose stored row supplies the selection.
                SetList23 s = new SetList23();
                s.setTypes(new Class[] { DeAnzaForm.class });
                s.setObject(task);
                return s;
            });
            assertEquals(selected.size(), other.getSelection().size());
            // The read-back selection must have the same size and contain every object chosen
            // above.
            assertTrue(other.getSelection().containsAll(selected));
        } finally {
            fixture.close();
        }
    }

    @Test
    public void keepsOnlyLoadableTypes() throws Exception {
        SetList23 list = ShellFixture.edt(() -> new SetList23());
        // a configuration without any loadable type is refused
        list.setConfiguration(new com.talvaria.activity.ConfigurationItem[] {
                new com.talvaria.activity.ConfigurationItem(SetList23.SETLIST_CFG_TYPES, new String[] { "no.such.Type" }) });
        // "no.such.Type" is the only type given and it cannot be loaded, so the whole
        // configuration item is dropped and reads back as null.
        assertNull(list.getConfigurationItem(SetList23.SETLIST_CFG_TYPES));
    }

    @Test
    public void mapsOldFoundationPackages() {
        // Names under "foundation.object" and "foundationclient.hierarchy" both map into
        // "af.foundation.object", while unrelated names such as "a.b.C" stay unchanged.
        assertEquals("com.talvaria.af.foundation.object.FoundationCarrier",
                SetList23.fixClassNameIfNeeded("com.talvaria.foundation.object.FoundationCarrier"));
        assertEquals("com.talvaria.af.foundation.object.X", SetList23.fixClassNameIfNeeded("com.talvaria.foundationclient.hierarchy.X"));
        assertEquals("a.b.C", SetList23.fixClassNameIfNeeded("a.b.C"));
    }

    @Test
    public void taskReferencesAreItsFormsPrivilegesAndImages() throws Exception {
        FormTask task = ShellFixture.server().manager(FormTask.class).getObject("Plant Overview");
        List refs = new SetListInUseReferenceCallbackForTask().getReferences(task);
        // "Overview" counts as a reference of the task and "Details" does not.
        assertTrue(refs.contains(ShellFixture.server().manager(DeAnzaForm.class).getObject("Overview")));
        assertFalse(refs.contains(ShellFixture.server().manager(DeAnzaForm.class).getObject("Details")));
        // An argument that is not a task gives an empty list rather than an error.
        assertTrue(new SetListInUseReferenceCallbackForTask().getReferences("not a task").isEmpty());
    }
}
