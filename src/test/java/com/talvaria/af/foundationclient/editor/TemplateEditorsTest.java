package com.talvaria.af.foundationclient.editor;

import static org.junit.Assert.assertEquals;

import com.allevia.compatibility.ui.Edit;
import com.talvaria.af.foundation.object.CarrierTemplate;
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
            assertEquals("[FUNCTIONS, TAG_SETS, CHILDREN]", SupportEditorsTest.nodes(editor).toString());
            assertEquals("cardHierarchyTreeHolder", SupportEditorsTest.select(editor, "CHILDREN"));

            SupportEditorsTest.describeAndSave(view, editor, "Tote template");
            assertEquals("Tote template", FoundationObjectSupport.getFoundationObjectByName(CarrierTemplate.class, "FO Tote").getDescription());

            CarrierTemplateEditor23 reopened = SupportEditorsTest.open(view, CarrierTemplate.class, "FO Tote");
            assertEquals("Tote template", EditorHost.edt(() -> reopened.findNamedControl(Edit.class, "descTf").getText()));
        } finally {
            shell.close();
        }
    }
}
