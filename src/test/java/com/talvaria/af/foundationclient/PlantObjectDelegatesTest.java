/*
 * Drives the StdEx shell's Plant Model editor task end to end. The first test saves a template
 * through FoundationObjectSupport, then selects it in the navigation view and clicks the toolbar's
 * save, saveAs and delete buttons, checking the ATRow set lists in the server store after each
 * step. The second test skips the buttons and fires object events on the shell controller, to show
 * how an engineering parameter group attached to a WorkCenter is copied and later removed. Both
 * tests open a StdExFixture and close it in a finally block, so a failed assertion leaves no shell
 * window behind.
 */
package com.talvaria.af.foundationclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.manager.ServerImpl;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.EquipmentTemplateGroup;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.standard.EditorTreeNode;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.stdex.StdExEditorNavigationView;
import com.talvaria.af.foundation.stdex.StdExFixture;
import com.talvaria.af.foundationclient.editor.EquipmentTemplateEditor23;
import com.talvaria.af.ui.control.SetList23;

import org.junit.Test;

/** E2, E3: the StdEx shell saves, duplicates and deletes plant objects through its delegates, keeping their set lists in step. */
public class PlantObjectDelegatesTest {
    /**
     * The shared default server; its store() is queried by key to prove which ATRow records still
     * exist after a delete.
     */
    private static final ServerImpl server = ServerImpl.getDefaultServer();

    @Test
    public void saveSaveAsAndDeleteKeepTheSetListsInStep() throws Exception {
        // The template is created and saved before the shell starts, so it already exists when the
        // Plant Model tree loads and can be selected by name.
        AbstractFoundationObject blender = FoundationObjectSupport.createFoundationObject(EquipmentTemplate.class, "ES Blender");
        blender.setParent(FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplateGroup.class, "FO Mixers"));
        // save is called with three nulls; the test requires only that the returned status is ok.
        assertTrue(blender.save(null, null, null).isOk());
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            ((EditorTask) view.getTask()).setConfirmOnDelete(Boolean.FALSE);
            // Later checks go through mixer, the selected node's data object, rather than through
            // blender.
            EditorTreeNode node = StdExFixture.select(view, EquipmentTemplate.class.getName(), "ES Blender");
            AbstractFoundationObject mixer = (AbstractFoundationObject) node.getDataObject();

            // the set list the template's editor keeps
            ATRow list = SetList23.getDelegate(EquipmentTemplate.class).getSetting(mixer);
            // Setting a value gives the save click a change to persist; isChanged must read false
            // after the save.
            list.setValue("TYPES", "Equipment");
            StdExFixture.click(view, "save");
            // The set list name is the prefix, a colon and the object name: "ET" + ":" + "ES
            // Blender" gives "ET:ES Blender".
            assertEquals("ET:ES Blender", list.getName());
            assertFalse(list.isChanged());

            // The answer is queued before the click, so the name prompt that saveAs opens receives
            // "ES Blender 2" and OK.
            ShellFixture.answerDialog("ES Blender 2", "OK");
            StdExFixture.click(view, "saveAs");
            AbstractFoundationObject copy = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "ES Blender 2");
            assertNotNull(copy);
            assertTrue(StdExFixture.editor(view) instanceof EquipmentTemplateEditor23);
            ATRow copyList = copy.getCPGSetList();
            // The copy must get its own set list with a different key, the TYPES value carried
            // over and a name rebuilt from the new name, while the original keeps "ET:ES Blender".
            assertTrue(copyList != null && copyList.getKey() != list.getKey());
            assertEquals("Equipment", copyList.getValue("TYPES"));
            assertEquals("ET:ES Blender 2", copyList.getName());
            assertEquals("ET:ES Blender", mixer.getCPGSetList().getName());
            // Save As under a name already taken fails: no unsaved copy is added and selected
            StdExFixture.select(view, EquipmentTemplate.class.getName(), "ES Blender");
            // "ES Blender 2" now exists, so this second Save As under the same name must fail.
            ShellFixture.answerDialog("ES Blender 2", "OK");
            StdExFixture.click(view, "saveAs");
            // The selection is read on the event thread and must still be the original mixer.
            assertSame(mixer, ShellFixture.edt(() -> view.getSelectedNode().getDataObject()));

            StdExFixture.select(view, EquipmentTemplate.class.getName(), "ES Blender 2");
            // Confirmation was switched off on the task, so delete proceeds without a dialog.
            StdExFixture.click(view, "delete");
            assertNull(FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "ES Blender 2"));
            // Deleting the copy removes its set list row from the store, while the original's row,
            // looked up by list's key, survives.
            assertNull(server.store().byKey(ATRow.class, copyList.getKey()));
            assertNotNull(server.store().byKey(ATRow.class, list.getKey()));
        } finally {
            shell.close();
        }
    }

    /** A duplicated resource gets its own copy of its engineering parameter group; a deleted one's group goes with it. */
    @Test
    public void theEngineeringParameterGroupFollowsItsResource() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            // Builds a parent row of the FS_EngineeringParameters definition, owned by "Oven 1",
            // with one dependent EngineeringParameter row "Temperature" = "180", and saves it
            // before any WorkCenter refers to it.
            ATDefinition groups = server.getATDefinitionManager().getObject("FS_EngineeringParameters");
            ParentATRow group = groups.createATRow_();
            group.setValue("OWNER_NAME", "Oven 1");
            group.createDependentATRow_(groups.getDependentATDefinition("EngineeringParameter"), "Temperature").setValue("VALUE", "180");
            assertTrue(group.save().isOk());
            WorkCenter oven = server.manager(WorkCenter.class).create("Oven 1");
            // The oven's EngineeringParameters parameter holds the group row itself as its value.
            oven.addParameter("EngineeringParameters").setValue(group);
            assertTrue(oven.save().isOk());

            // a copy made as a plain duplicate still shares the group until the duplicate event
            WorkCenter copy = server.manager(WorkCenter.class).create("Oven 2");
            copy.addParameter("EngineeringParameters").setValue(group);
            // The event is fired on the event thread; with code 3 and the copy, the controller
            // replaces the shared group on the copy with another row.
            ShellFixture.edt(() -> { shell.controller.fireObjectEvent((short) 3, copy); return null; });
            ParentATRow copied = (ParentATRow) copy.getParameters("EngineeringParameters")[0].getValue();
            // The replacement must be a different row that is already stored, owned by "Oven 2"
            // and carrying the Temperature value 180, while the oven still points to the original
            // group.
            assertTrue(copied != group && !copied.isNew());
            assertEquals("Oven 2", copied.getValue("OWNER_NAME"));
            assertEquals("180", copied.getDependentATRows().get(0).getValue("VALUE"));
            assertSame(group, oven.getParameters("EngineeringParameters")[0].getValue());

            // Code 1 for the copy removes its group row from the store; the original group, still
            // referenced by the oven, stays.
            ShellFixture.edt(() -> { shell.controller.fireObjectEvent((short) 1, copy); return null; });
            assertNull(server.store().byKey(ATRow.class, copied.getKey()));
            assertNotNull(server.store().byKey(ATRow.class, group.getKey()));
        } finally {
            shell.close();
        }
    }
}
