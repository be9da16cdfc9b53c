/*
 * Binds tag-set holders to seeded equipment, templates and functions on the event thread and
 * checks how edits in their panels reach the stored objects. One test takes the first area from
 * the live-data view's tree, types it into a holder and reads tag values into the grid. The others
 * clear a holder's definition, resolve placeholders in a function's tag path, and swap the
 * definition behind the stored process-parameter defaults. Each test changes shared seeded
 * objects, so its finally block refreshes them or puts back what it set.
 */
package com.talvaria.af.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.parameter.ProcessParameterDefaultSet;
import com.talvaria.livedata.TagServer;
import com.talvaria.smartedit.SmartEdit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.tree.TreeNode;

import org.junit.Test;

/** E4: the live-data view shows the live-data areas; the tag-set holder reads its tags' values from the area dragged onto it. */
public class TagSetHoldersTest {
    @Test
    public void aTagSetReadsItsTagsFromTheAreaDraggedFromTheLiveDataView() throws Exception {
        // The support is looked up through the equipment it is keyed to.
        AbstractSupport mixer = FoundationObjectSupport.getFoundationObjectByKeyedObject(ServerImpl.getDefaultServer().manager(Equipment.class).getObject("FO Mixer 1"));
        // Seeds the value the grid must show; the finally block writes 21.5 back.
        TagServer.get().write("Plant/MixerA/Temperature", 23.5);
        JFrame frame = new JFrame();
        try {
            // populateLDTree fills the view's tree before its root is read below.
            EditorLDView ldView = ShellFixture.edt(() -> {
                EditorLDView v = new EditorLDView();
                v.populateLDTree();
                return v;
            });
            ShellFixture.idle();
            // the area node's object is what a drag from the view carries (its text)
            String area = ShellFixture.edt(() -> {
                TreeNode root = (TreeNode) ldView.getEditorLDViewPanel().findNamedControl(TreeView.class, "treeView").getJTree().getModel().getRoot();
                return ((com.allevia.compatibility.ui.TreeNode) root.getChildAt(0)).getUserObject().toString();
            });
            // The first area node carries the tag server's address as its text.
            assertEquals("RNA://localhost/TagServer", area);

            TagsetHolder holder = ShellFixture.edt(() -> {
                // A null listener is passed here, unlike the listener that does nothing in the
                // other tests.
                TagsetHolder h = new TagsetHolder(null);
                // The tab control is chosen by the class name of the bound object's kind, an
                // equipment support here and a template in the next test.
                h.addTabControl(FoundationEquipment.class.getName());
                Form form = new Form();
                // The holder's panel sits in a started form placed in a frame before the holder is
                // bound to the mixer's "Process_Parameters" holder.
                form.add(h.getTagSetHolderPanel());
                frame.getContentPane().add(form.getJComponent());
                form.start(false);
                h.setObject(mixer, "Process_Parameters");
                return h;
            });
            ShellFixture.idle();
            Panel panel = holder.getTagSetHolderPanel();
            // Typing the area into the area field is enough to store it on the mixer's holder, as
            // the next check shows.
            ShellFixture.edt(() -> { panel.findNamedControl(Edit.class, "ldAreaTf").setText(area); return null; });
            ShellFixture.idle();
            assertEquals(area, mixer.getTSDHolderByName("Process_Parameters").getLDArea());
            ShellFixture.edt(() -> { panel.findNamedControl(FlatButton.class, "readButton").performClick(); return null; });
            DsGrid grid = panel.findNamedControl(DsGrid.class, "tsGrid");
            // The grid is read on the event thread and holds two rows after the read.
            assertEquals(2, (int) ShellFixture.edt(() -> grid.getNumberOfRows()));
            String row = ShellFixture.edt(() -> {
                // Columns 1 to 3 of the "Temperature" row give its path, value and status, joined
                // by spaces for one comparison; null means no such row.
                for (int r = 0; r < grid.getNumberOfRows(); r++) {
                    if ("Temperature".equals(grid.getCellText(r, 0))) return grid.getCellText(r, 1) + " " + grid.getCellText(r, 2) + " " + grid.getCellText(r, 3);
                }
                return null;
            });
            assertEquals("Plant/MixerA/Temperature 23.5 GOOD", row);
        } finally {
            // The frame is disposed on the event thread even when an assertion above fails.
            ShellFixture.edt(() -> { frame.dispose(); return null; });
            // the seeded state again: the mixer's stored row and the tag's value
            mixer.getAtRowStorage().refresh();
            mixer.refresh();
            TagServer.get().write("Plant/MixerA/Temperature", 21.5);
        }
    }

    @Test
    public void clearingTheDefinitionOfATemplatesOtherTagSetRemovesThatHolderOnly() throws Exception {
        AbstractFoundationObject mixer = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Mixer");
        LDTagSetDefinition tankTags = ServerImpl.getDefaultServer().manager(LDTagSetDefinition.class).getObject("FS Tank Tags");
        try {
            TagsetHolder holder = ShellFixture.edt(() -> {
                // The holder gets a listener that does nothing.
                TagsetHolder h = new TagsetHolder(e -> { });
                h.addTabControl(EquipmentTemplate.class.getName());
                // The template is bound under "Tank_Application"; after the double-click on the
                // "FS Tank Tags" definition the template has a holder by that name.
                h.setObject(mixer, "Tank_Application");
                return h;
            });
            ShellFixture.idle();
            ShellFixture.edt(() -> { holder.doDoubleClick(tankTags); return null; });
            assertNotNull(mixer.getTSDHolderByName("Tank_Application"));
            // Clearing the definition field removes the whole holder by that name, while
            // "Process_Parameters" on the same template is kept.
            ShellFixture.edt(() -> { holder.getTagSetHolderPanel().findNamedControl(SmartEdit.class, "tsdefTf").setValue(null); return null; });
            assertNull(mixer.getTSDHolderByName("Tank_Application"));
            assertNotNull(mixer.getTSDHolderByName("Process_Parameters"));
        } finally {
            // Both refreshes run even after a failed check, reloading the template's stored row
            // and then the template.
            mixer.getAtRowStorage().refresh();
            mixer.refresh();
        }
    }

    @Test
    public void aFunctionsTagSetReadPutsTheFunctionNameInItsTagPaths() throws Exception {
        AbstractSupport tank = FoundationObjectSupport.getFoundationObjectByKeyedObject(ServerImpl.getDefaultServer().manager(Equipment.class).getObject("FS Tank 1"));
        FoundationFunction fill = tank.getFunctionByName("Fill");
        LDTag level = ServerImpl.getDefaultServer().manager(LDTagSetDefinition.class).getObject("FS Tank Tags").getTagSetByName("Tank").getTagByName("Level");
        // With this path, reading for function "Fill" on "FS Tank 1" yields "Plant/Fill/Level":
        // the <FUNCTION> part becomes the function's name and the <PLC> part becomes "Plant".
        level.setTagPath("<PLC>/<FUNCTION>/Level");
        JFrame frame = new JFrame();
        try {
            FuncPhaseTagsetHolder holder = ShellFixture.edt(() -> {
                FuncPhaseTagsetHolder h = new FuncPhaseTagsetHolder(e -> { });
                h.addTabControl(FoundationEquipment.class.getName());
                Form form = new Form();
                form.add(h.getTagsetHolderPanel());
                frame.getContentPane().add(form.getJComponent());
                form.start(false);
                // The function is bound with the holder name and the support that owns it.
                h.setObject(fill, "READ_WRITE_TAGSET_DEF", tank);
                return h;
            });
            ShellFixture.idle();
            Panel panel = holder.getTagsetHolderPanel();
            ShellFixture.edt(() -> { panel.findNamedControl(FlatButton.class, "readButton").performClick(); return null; });
            DsGrid grid = panel.findNamedControl(DsGrid.class, "tsGrid");
            // Column 1 of the "Level" row holds the resolved path.
            assertEquals("Plant/Fill/Level", ShellFixture.edt(() -> {
                for (int r = 0; r < grid.getNumberOfRows(); r++) if ("Level".equals(grid.getCellText(r, 0))) return grid.getCellText(r, 1);
                return null;
            }));
        } finally {
            // The path is set back to null, since the same definition serves the other tests in
            // this class.
            level.setTagPath(null);
            ShellFixture.edt(() -> { frame.dispose(); return null; });
        }
    }

    @Test
    public void anotherProcessParameterDefinitionReplacesTheTemplatesStoredDefaults() throws Exception {
        AbstractFoundationObject mixer = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Mixer");
        LDTagSetDefinition tankTags = ServerImpl.getDefaultServer().manager(LDTagSetDefinition.class).getObject("FS Tank Tags");
        // The holder and its defaults row are fetched before the change, so the finally block
        // restores those same objects.
        TSDHolder processParameters = mixer.getTSDHolderByName("Process_Parameters");
        ParentATRow defaults = processParameters.getProcParamDefaultParentATRow();
        try {
            TagsetHolder holder = ShellFixture.edt(() -> {
                TagsetHolder h = new TagsetHolder(e -> { });
                h.addTabControl(EquipmentTemplate.class.getName());
                h.setObject(mixer, "Process_Parameters");
                return h;
            });
            ShellFixture.idle();
            // Double-clicking another definition on the process-parameter holder replaces the
            // definition behind it.
            ShellFixture.edt(() -> { holder.doDoubleClick(tankTags); return null; });
            // the rows saved with the template hold the new definition's defaults only
            List<String> names = new ArrayList<String>();
            for (DependentATRow row : defaults.getDependentATRows()) names.add((String) row.getValue("TagName"));
            // Only the five tags of "FS Tank Tags" remain in the defaults row, in this order.
            assertEquals("[Level, Start, Listen, Setpoint, Alarm]", names.toString());
        } finally {
            defaults.refresh();
            // The transient value kept on the holder's row under the ProcessParameterDefaultSet
            // class name is cleared, then the template's storage and the template are reloaded.
            processParameters.getTSDHolderATRow().setTransientProperty(ProcessParameterDefaultSet.class.getName(), null);
            mixer.getAtRowStorage().refresh();
            mixer.refresh();
        }
    }
}
