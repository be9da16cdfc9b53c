package com.talvaria.af.foundationclient.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.LDTag;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.foundation.stdex.StdExEditorNavigationView;
import com.talvaria.af.foundation.stdex.StdExFixture;

import java.util.Enumeration;

import org.junit.Test;

/**
 * E10: the tag-set validator as a user form of a support editor (the form the StdEx shell shows for
 * a plant kind): it reads the tags of a tag set of the edited object from the live-data server.
 */
public class TagSetValidationEditorTest {
    static final ServerImpl server = ServerImpl.getDefaultServer();

    /** Selects the tag-set definition under the support object's tag-set holder. */
    private static void selectDefinition(TagSetValidationEditor23 validator) throws Exception {
        EditorHost.edt(() -> {
            TreeView tree = validator.findNamedControl(TreeView.class, "treeview1");
            tree.setSelectedNode(null);
            for (Enumeration<?> e = tree.getRoot().depthFirstEnumeration(); e.hasMoreElements();) {
                TreeNode n = (TreeNode) e.nextElement();
                if (n.getUserObject() instanceof LDTagSetDefinition && ((TreeNode) n.getParent()).getUserObject() instanceof TSDHolder) {
                    tree.setSelectedNode(n);
                    return null;
                }
            }
            throw new AssertionError("no tag-set definition under a holder");
        });
    }

    private static void read(TagSetValidationEditor23 validator) throws Exception {
        EditorHost.edt(() -> { validator.findNamedControl(FlatButton.class, "readButton").performClick(); return null; });
    }

    @Test
    public void readsTheTagsOfATagSetOfTheEditedObject() throws Exception {
        Equipment mixer = server.manager(Equipment.class).getObject("FO Mixer 1");
        LDTag speed = server.manager(LDTagSetDefinition.class).getObject("FO Mixer Tags").getTagSetByName("Mixer A").getTagByName("Speed");
        StdExFixture shell = new StdExFixture();
        try {
            // the shell shows the equipment in its support editor form, the validator its first user form
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            EquipmentEditor23 editor = SupportEditorsTest.open(view, Equipment.class, "FO Mixer 1");
            assertTrue(SupportEditorsTest.nodes(editor).toString(), SupportEditorsTest.nodes(editor).contains("userDefinedEmbF1"));
            assertEquals("cardEmbeddedForm1", SupportEditorsTest.select(editor, "userDefinedEmbF1"));
            TagSetValidationEditor23 validator = EditorHost.edt(() -> editor.findNamedControl(EmbeddedForm.class, "userDefinedEmbF1")
                    .getDsForm().findNamedControl(TagSetValidationEditor23.class, "tagSetValidation"));

            // without a live-data area the read is refused with its message
            selectDefinition(validator);
            String log = StdExFixture.log(() -> read(validator));
            assertTrue(log, log.contains("Live Data Area provided is incorrect"));

            // with the area typed in the editor, the tags of the tag set "Mixer A" are read with their values and quality
            EditorHost.edt(() -> { editor.findNamedControl(Edit.class, "ldAreaTf").setText("Plant"); return null; });
            selectDefinition(validator);
            read(validator);
            DsGrid grid = validator.findNamedControl(DsGrid.class, "tsGrid");
            assertEquals(2, (int) EditorHost.edt(() -> grid.getNumberOfRows()));
            String rows = EditorHost.edt(() -> {
                StringBuilder s = new StringBuilder();
                for (int r = 0; r < grid.getNumberOfRows(); r++) s.append(grid.getCellText(r, 1)).append('=').append(grid.getCellText(r, 2)).append(' ').append(grid.getCellText(r, 3)).append(';');
                return s.toString();
            });
            assertTrue(rows, rows.contains("Plant/MixerA/Speed=120.0 GOOD;") && rows.contains("Plant/MixerA/Temperature=21.5 GOOD;"));

            // a tag path that begins with the PLC placeholder is read with the PLC name put in its place
            speed.setTagPath("<PLC>/MixerA/Speed");
            EditorHost.edt(() -> { editor.findNamedControl(Edit.class, "plcNameTf").setText("Plant"); return null; });
            selectDefinition(validator);
            read(validator);
            assertEquals("Plant/MixerA/Speed", EditorHost.edt(() -> {
                for (int r = 0; r < grid.getNumberOfRows(); r++) if (grid.getCellText(r, 0).equals("Speed")) return grid.getCellText(r, 1);
                return null;
            }));
        } finally {
            speed.setTagPath("Plant/MixerA/Speed");
            shell.close();
            ((com.allevia.compatibility.client.Keyed) mixer.getUDA("FS_EQUIPMENT_SUPPORT")).refresh();
        }
    }
}
