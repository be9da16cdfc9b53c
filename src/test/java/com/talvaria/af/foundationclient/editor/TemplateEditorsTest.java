/*
 * Drives template editors through the StdEx shell fixture. Each test opens a template by class and
 * name, checks the editor's tree nodes or grids on the event thread through EditorHost.edt, and
 * closes the shell in a finally block so a failed assertion still releases it.
 */
package com.talvaria.af.foundationclient.editor;

import static org.junit.Assert.assertEquals;

import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.object.CarrierTemplate;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.af.foundation.stdex.StdExEditorNavigationView;
import com.talvaria.af.foundation.stdex.StdExFixture;

import org.junit.Test;

/** E5: a template of the template hierarchy in its editor, reached from the StdEx shell's editor task. */
public class TemplateEditorsTest {

    @Test
    public void templateEditorShowsItsNodesAndKeepsItsEditsOnSaving() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            CarrierTemplateEditor23 editor = SupportEditorsTest.open(view, CarrierTemplate.class, "FO Tote");
            // The node list is compared by its toString text, so the names must come in this exact
            // order.
            assertEquals("[FUNCTIONS, TAG_SETS, CHILDREN]", SupportEditorsTest.nodes(editor).toString());
            assertEquals("cardHierarchyTreeHolder", SupportEditorsTest.select(editor, "CHILDREN"));

            // After describeAndSave, the description is read from the stored object looked up by
            // name, not from the editor's field.
            SupportEditorsTest.describeAndSave(view, editor, "Tote template");
            assertEquals("Tote template", FoundationObjectSupport.getFoundationObjectByName(CarrierTemplate.class, "FO Tote").getDescription());

            // A second open gives a new editor, so its description field shows what was stored,
            // not what was typed.
            CarrierTemplateEditor23 reopened = SupportEditorsTest.open(view, CarrierTemplate.class, "FO Tote");
            assertEquals("Tote template", EditorHost.edt(() -> reopened.findNamedControl(Edit.class, "descTf").getText()));
        } finally {
            shell.close();
        }
    }

    /** An equipment template's process-parameter tag set shows the defaults of its tags for scaling. */
    @Test
    public void aTemplateShowsItsProcessParameterDefaults() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            EquipmentTemplateEditor23 editor = SupportEditorsTest.open(shell.runEditorTask("Plant Model"), EquipmentTemplate.class, "FO Mixer");
            DsGrid scaling = EditorHost.edt(() -> {
                TreeView tree = editor.findNamedControl(TreeView.class, "treeEditors");
                // Relies on the tag-set node being the second child of the root's first child;
                // another tree layout breaks this index or cast.
                TreeNode tagSets = (TreeNode) tree.getRoot().getChildAt(0).getChildAt(1);
                for (int i = 0; i < tagSets.getChildCount(); i++) {
                    // Selecting the Process_Parameters node fills the scaling grid; if no child
                    // has that text, nothing is selected and the cell reads below fail.
                    if ("Process_Parameters".equals(((TreeNode) tagSets.getChildAt(i)).getText())) tree.setSelectedNode((TreeNode) tagSets.getChildAt(i));
                }
                return editor.findNamedControl(DsGrid.class, "scaleTagsGrid");
            });
            // Row 0 must hold four cells, joined here with single spaces.
            assertEquals("Speed double 100 true", EditorHost.edt(() -> scaling.getCellText(0, 0) + " " + scaling.getCellText(0, 1) + " " + scaling.getCellText(0, 2) + " " + scaling.getCellText(0, 3)));
        } finally {
            shell.close();
        }
    }
}
