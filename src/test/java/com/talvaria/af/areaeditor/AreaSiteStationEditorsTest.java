/*
 * Exercises the area, site and station editors. Three tests open an editor from the StdEx shell's
 * "Plant Model" editor task through the edit helper, change it, save it through the shell and read
 * the stored object back from the server. The fourth builds a SiteEditor23 directly inside a Form.
 * Every touch of a Swing control goes through ShellFixture.edt, which runs the callable on the
 * event thread and returns its value, so each lambda returns null when there is nothing to return.
 * Each shell is closed in a finally block, so a failed assertion still closes it.
 */
package com.talvaria.af.areaeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.Site;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeView;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.stdex.StdExEditorNavigationView;
import com.talvaria.af.foundation.stdex.StdExFixture;
import com.talvaria.af.siteeditor.SiteEditor23;
import com.talvaria.af.stationeditor.StationEditor23;
import com.talvaria.smartedit.SmartEdit;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** E7: the area, site and station editors, opened from the StdEx shell's editor task. */
public class AreaSiteStationEditorsTest {
    /**
     * One shared server both feeds the seeded objects and is read back after each save.
     */
    private static final ServerImpl server = ServerImpl.getDefaultServer();

    /** The editor control shown for the selected object after pressing Edit. */
    private static CContainer edit(StdExEditorNavigationView view, String className, String name) throws Exception {
        // The object is picked by class name and object name, and Edit is then pressed in the
        // shell.
        StdExFixture.select(view, className, name);
        StdExFixture.click(view, "edit");
        // The editor is fetched on the event thread after the click has been handled.
        return (CContainer) ShellFixture.edt(() -> StdExFixture.editor(view));
    }

    @Test
    public void anAreaEditedInTheShellIsSavedAndShownAgain() throws Exception {
        // A fresh shell is made for each test and closed in the finally below.
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            CContainer editor = edit(view, Area.class.getName(), "Packaging");
            assertTrue(editor instanceof AreaEditor23);
            ShellFixture.edt(() -> {
                assertEquals("Packaging", editor.findNamedControl(Edit.class, "editName").getText());
                // Identity check: the editor's location value must be the manager's own Location
                // instance.
                assertSame(server.getLocationManager().getObject("Line Area"), editor.findNamedControl(SmartEdit.class, "smartEditLocation").getValue());
                // with no stored configuration the parameter and UDA tabs are shown
                String tabs = "";
                // Each tab name is followed by a space, so contains("tabpageParameters ") cannot
                // match a longer name such as "tabpageParametersX".
                for (TabPage tab : editor.findNamedControl(TabControl.class, "tabcontrolParamForm").getTabs()) tabs += tab.getName() + " ";
                // The joined names are the assertion message, so a failure lists the tabs that are
                // actually shown.
                assertTrue(tabs, tabs.contains("tabpageParameters ") && tabs.contains("tabpageUserUDA "));
                editor.findNamedControl(Edit.class, "editDescription").setText("Filling, capping and packing");
                return null;
            });
            // Saving goes through the shell's button, not the editor, so the shell's save path is
            // what gets checked.
            StdExFixture.click(view, "save");
            Area stored = server.manager(Area.class).getObject("Packaging");
            assertEquals("Filling, capping and packing", stored.getDescription());

            // reopened: the saved description is shown
            CContainer again = edit(view, Area.class.getName(), "Packaging");
            assertEquals("Filling, capping and packing", ShellFixture.edt(() -> again.findNamedControl(Edit.class, "editDescription").getText()));

            // an area without a name is not saved, and says why
            ShellFixture.edt(() -> { again.findNamedControl(Edit.class, "editName").setText(""); return null; });
            // Captures what the save logs, and the message must give the reason.
            String log = StdExFixture.log(() -> StdExFixture.click(view, "save"));
            assertTrue(log, log.contains("needs a name"));
            // The stored object is still the same cached instance under its key.
            assertSame(stored, server.manager(Area.class).getObject(stored.getKey()));
            // After refresh, which reloads the object, its name is still "Packaging", so the blank
            // name never reached storage.
            assertEquals("Packaging", ShellFixture.edt(() -> { stored.refresh(); return stored.getName(); }));
        } finally {
            shell.close();
        }
    }

    @Test
    public void everyUserFormOfTheSiteEditorShowsTheSiteLoaded() throws Exception {
        Site main = server.manager(Site.class).getObject("Main Site");
        // A second site is created and saved so the editor can be switched to a stored object.
        Site other = new Site();
        other.setName("Second Site");
        assertTrue(other.save().isOk());
        SiteEditor23 editor = ShellFixture.edt(() -> {
            SiteEditor23 e = new SiteEditor23();
            // All three user-form tabs, 1 to 3, are set to the same form before the editor is
            // added and started, so each embedded form loads it.
            for (int i = 1; i <= 3; i++) e.setConfigurationItem("UDF-" + i + " Tab Form", "Plant Object Notes");
            Form form = new Form();
            // The form's "object" property gives the editor its first site, "Main Site".
            form.setProperty("object", main);
            form.add(e);
            form.start(false);
            form.initForm();
            return e;
        });
        // The site is switched to the second one after initialisation, and each embedded form must
        // follow the switch.
        ShellFixture.edt(() -> { editor.setInputItem(SiteEditor23.SITE_OBJECT, other); return null; });
        for (int i = 1; i <= 3; i++) {
            // A final copy of the loop index is needed for the lambda.
            final int n = i;
            String shown = ShellFixture.edt(() -> editor.findNamedControl(EmbeddedForm.class, "embeddedFormUserDefined" + n)
                    .getDsForm().findNamedControl(FlatLabel.class, "objectName").getText());
            // The message "UDF-n" names the tab whose embedded form still shows another site.
            assertEquals("UDF-" + i, "Second Site", shown);
        }
    }

    @Test
    public void theStationShowsItsWorkCenterAmongItsResourcesAndSavesItsLocation() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            CContainer editor = edit(view, Station.class.getName(), "Packing Station");
            assertTrue(editor instanceof StationEditor23);
            ShellFixture.edt(() -> {
                // Node 0 of the resource tree is the work-center group.
                com.allevia.compatibility.ui.TreeNode workCenters = editor.findNamedControl(TreeView.class, "treeViewResource").getNode(0);
                // The group text is the constant followed by its child count, here " (1)" for one
                // work center.
                assertEquals(StationEditor23.RESOURCE_WORKCENTER_NODE + " (1)", workCenters.getText());
                assertSame(server.manager(WorkCenter.class).getObject("FO Cell 1"), ((com.allevia.compatibility.ui.TreeNode) workCenters.getChildAt(0)).getUserObject());
                // The location is changed to "Warehouse" so the save can be checked below.
                editor.findNamedControl(SmartEdit.class, "smartEditLocation").setValue(server.getLocationManager().getObject("Warehouse"));
                return null;
            });
            StdExFixture.click(view, "save");
            Station stored = server.manager(Station.class).getObject("Packing Station");
            // isChanged is false after the save, so nothing was left pending.
            assertTrue(!stored.isChanged());
            assertSame(server.getLocationManager().getObject("Warehouse"), stored.getLocation());
        } finally {
            shell.close();
        }
    }

    @Test
    public void aStationWhoseWorkCentersAreAllListedShowsThemAmongItsResources() throws Exception {
        WorkCenter cell = server.manager(WorkCenter.class).getObject("FO Cell 1");
        Station station = server.manager(Station.class).create("Labelling Station");
        // The station is stored with a list holding just the cell under the work-center resource
        // attribute before any shell is opened.
        station.setUDA(new ArrayList<>(Arrays.asList(cell)), StationEditor23.UDA_RESOURCES_WORKCENTER);
        station.save();
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            CContainer editor = edit(view, Station.class.getName(), "Labelling Station");
            ShellFixture.edt(() -> {
                com.allevia.compatibility.ui.TreeNode workCenters = editor.findNamedControl(TreeView.class, "treeViewResource").getNode(0);
                // The one listed work center gives the count " (1)", and the next line checks that
                // it is the same cell instance.
                assertEquals(StationEditor23.RESOURCE_WORKCENTER_NODE + " (1)", workCenters.getText());
                assertSame(cell, ((com.allevia.compatibility.ui.TreeNode) workCenters.getChildAt(0)).getUserObject());
                return null;
            });
        } finally {
            shell.close();
        }
    }
}
