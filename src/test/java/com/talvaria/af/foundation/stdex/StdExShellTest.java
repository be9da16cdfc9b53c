/*
 * Tests the StdEx shell against seeded objects on the default server, mostly through the editor
 * task "Plant Model". The tests cover cross reference and the refusal to delete a referenced
 * object, DSX export and import and who may use them, activity set tasks, About and Help, the form
 * list of a form task, and selecting the running task again. Each test starts its own StdExFixture
 * and closes it in finally. Dialog answers are set up with StdExFixture.answer before the call
 * that shows the dialog, because that call runs on the event thread and its dialog must be handled
 * from the watcher thread.
 */
package com.talvaria.af.foundation.stdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.buildtime.XRefView;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.manager.ServerImpl;
import com.talvaria.activity.IActivity;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.af.foundation.AboutDialog;
import com.talvaria.af.foundation.HelpView;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.standard.TaskItemWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** E1: the StdEx shell (launcher argument "stdex"): its editor task, cross reference, DSX export and import, About, Help. */
public class StdExShellTest {
    /**
     * The default server, whose managers hold the seeded objects that are checked after the shell
     * has acted on them.
     */
    private static final ServerImpl server = ServerImpl.getDefaultServer();
    /**
     * Full class names, matched by StdExFixture.select against the class name of each type node's
     * task item.
     */
    private static final String AREA = Area.class.getName();
    private static final String STATION = Station.class.getName();

    @Test
    public void crossReferenceListsTheReferrersAndKeepsAReferencedObjectFromDeletion() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            // select expands the Area type node and selects "Packaging" before the cross reference
            // is asked for.
            StdExFixture.select(view, AREA, "Packaging");

            AtomicReference<Object> referrer = new AtomicReference<Object>();
            // The watcher joins the table's row count and the two cells of its first row into one
            // string; "1 Site Main Site" means one row whose cells read "Site" and "Main Site".
            StdExFixture.answer(new String[] { "Cross Reference for 'Packaging'" }, d -> {
                JTable table = StdExFixture.find(StdExFixture.find(d, XRefView.class, null), JTable.class, null);
                referrer.set(table.getRowCount() + " " + table.getValueAt(0, 0) + " " + table.getValueAt(0, 1));
                StdExFixture.press(d, "OK");
            });
            // doXRef is called directly on the event thread; the watcher answers the dialog it
            // shows.
            ShellFixture.edt(() -> { view.doXRef(); return null; });
            assertEquals("1 Site Main Site", referrer.get());

            // The refused delete is reported through standard error, which log captures; the area
            // must still exist on the server afterwards.
            String log = StdExFixture.log(() -> ShellFixture.edt(() -> { view.doDelete(); return null; }));
            assertTrue(log, log.contains("The object 'Packaging' is referenced by Site 'Main Site'. Delete it from this object first."));
            assertNotNull(server.manager(Area.class).getObject("Packaging"));
        } finally {
            shell.close();
        }
    }

    @Test
    public void plantOpsAdminExportsToADsxFileAndImportsItBack() throws Exception {
        StdExFixture shell = new StdExFixture();
        // The path has no extension; the export adds ".dsx", as the check on the written file
        // shows.
        File dsx = new File(Files.createTempDirectory("dsx").toFile(), "station");
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            // For the default user both transfer buttons are enabled, unlike in the test that runs
            // as another user.
            assertTrue(ShellFixture.edt(() -> view.exportButton.getEnabled() && view.importButton.getEnabled()));
            Station station = server.manager(Station.class).getObject("Packing Station");
            StdExFixture.select(view, STATION, "Packing Station");

            // Two dialogs are answered in order: "Continue?" with Yes, then the "Export" dialog
            // with the file, the description, the station in its list and OK.
            StdExFixture.answer(new String[] { "Continue?", "Export" },
                    d -> StdExFixture.press(d, "Yes"),
                    d -> {
                        StdExFixture.find(d, JTextField.class, "file").setText(dsx.getPath());
                        StdExFixture.find(d, JTextField.class, "description").setText("the packing station");
                        @SuppressWarnings("unchecked")
                        JList<Object> objects = StdExFixture.find(d, JList.class, "objects");
                        // The station is selected by value without scrolling; the same object the
                        // manager returned is used, so the list's equality finds it.
                        objects.setSelectedValue(station, false);
                        StdExFixture.press(d, "OK");
                    });
            ShellFixture.edt(() -> { view.doExport(); return null; });
            File written = new File(dsx.getPath() + ".dsx");
            assertTrue(written.exists());

            // The description is changed and saved after the export, so the import has something
            // to restore.
            station.setDescription("changed after the export");
            assertTrue(station.save().isOk());

            StdExFixture.answer(new String[] { "Import" }, d -> {
                StdExFixture.find(d, JTextField.class, "file").setText(written.getPath());
                // With overwrite ticked, the import replaces the existing station's data.
                StdExFixture.find(d, JCheckBox.class, "overwrite").setSelected(true);
                StdExFixture.press(d, "OK");
            });
            ShellFixture.edt(() -> { view.doImport(); return null; });
            ShellFixture.idle();
            // assertSame shows the import updated the very station object the manager holds
            // instead of adding another; the description changed after the export is gone and the
            // work center is the one in the file.
            assertSame(station, server.manager(Station.class).getObject("Packing Station"));
            assertEquals(null, station.getDescription());
            assertSame(server.manager(com.allevia.compatibility.client.WorkCenter.class).getObject("FO Cell 1"), station.getWorkCenter());
        } finally {
            shell.close();
        }
    }

    @Test
    public void exportAndImportAreOnlyForThePlantOpsGroups() throws Exception {
        // The user is set before the shell starts so it runs as that user, and the property is
        // cleared in finally so later tests start as the default user.
        System.setProperty("stubs.user", "jsmith");
        try {
            StdExFixture shell = new StdExFixture();
            try {
                StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
                // For this user both export and import are disabled.
                assertTrue(ShellFixture.edt(() -> !view.exportButton.getEnabled() && !view.importButton.getEnabled()));
            } finally {
                shell.close();
            }
        } finally {
            System.clearProperty("stubs.user");
        }
    }

    @Test
    public void anActivitySetTaskRunsItsStepsAndGoesBack() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            // The cast fails if "Inspection" does not run as an activity set task.
            StdExActivitySetNavigationView view = (StdExActivitySetNavigationView) shell.runTask("Inspection");
            ActivitySetContainer container = view.getActivitySetContainer();
            assertEquals(IActivity.STATE_RUNNING, container.getState());
            assertEquals(IActivity.STATE_RUNNING, (int) ShellFixture.edt(() -> step(container, "Check").getState()));
            // Pressing OK on the "Check" form step ends it, and after idle the next step,
            // "Confirm", must be running.
            ShellFixture.edt(() -> { ok(step(container, "Check")); return null; });
            ShellFixture.idle();
            assertEquals(IActivity.STATE_RUNNING, (int) ShellFixture.edt(() -> step(container, "Confirm").getState()));
            // After doBack, the state of "Check" is polled every 50 ms for up to 5 s, because it
            // may only change after doBack returns.
            ShellFixture.edt(() -> { view.doBack(); return null; });
            for (int tries = 0; tries < 100 && ShellFixture.edt(() -> step(container, "Check").getState()) != IActivity.STATE_RUNNING; tries++) Thread.sleep(50);
            assertEquals(IActivity.STATE_RUNNING, (int) ShellFixture.edt(() -> step(container, "Check").getState()));
            ShellFixture.edt(() -> { view.doStop(); return null; }); // no run left for the next shell to resume
        } finally {
            shell.close();
        }
    }

    @Test
    public void anActivitySetTasksOneContextParameterReachesTheRun() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExActivitySetNavigationView view = (StdExActivitySetNavigationView) shell.runTask("Quantity Check");
            // The task's context parameter "unit" must reach the running activity set with the
            // value "kg".
            assertEquals("kg", view.getActivitySetContainer().getRuntimeActivitySet().getValue("unit"));
            // Stopping the run leaves nothing running for a later shell to resume.
            ShellFixture.edt(() -> { view.doStop(); return null; });
        } finally {
            shell.close();
        }
    }

    private static IActivity step(ActivitySetContainer c, String name) {
        // The step is found by name in the activity set's definition, and its running container is
        // returned; that container is where the step's state is read.
        return c.getActivityContainer(c.getActivitySet().getStepByName(name));
    }

    /** Presses the OK button of a form step. */
    private static void ok(IActivity step) {
        ((com.allevia.compatibility.ui.CContainer) step).findNamedControl(com.allevia.compatibility.ui.FlatButton.class, "ok").performClick();
    }

    @Test
    public void aboutAndHelpOpenFromTheToolbar() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            AtomicReference<Boolean> about = new AtomicReference<Boolean>();
            // The watcher records whether the About dialog is an AboutDialog and closes it with
            // OK.
            StdExFixture.answer(new String[] { "About Foundation Client" }, d -> {
                about.set(d instanceof AboutDialog);
                StdExFixture.press(d, "OK");
            });
            ShellFixture.edt(() -> { ((com.allevia.compatibility.ui.FlatButton) view.aboutButton).performClick(); return null; });
            assertTrue(about.get());

            // Help replaces the work area's current card with a HelpView instead of opening a
            // dialog.
            ShellFixture.edt(() -> { ((com.allevia.compatibility.ui.FlatButton) view.helpButton).performClick(); return null; });
            assertTrue(ShellFixture.edt(() -> view.workArea.getCurrentCard() instanceof HelpView));
            // the task's help document: the file of the work instruction "Line Start-up"
            String page = ShellFixture.edt(() -> StdExFixture.find(((HelpView) view.workArea.getCurrentCard()).getJComponent(), javax.swing.JEditorPane.class, null).getText());
            assertTrue(page, page.contains("Line start-up"));
        } finally {
            shell.close();
        }
    }

    @Test
    public void runningAFormTaskAgainListsEachFormOnce() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExFormTaskNavigationView view = (StdExFormTaskNavigationView) shell.runTask("Plant Overview");
            // Stopping and running the task again happen in one event-thread call; afterwards the
            // form list must still hold a single entry, and its view must be the current card.
            ShellFixture.edt(() -> { view.stopTask(); view.runTask(); return null; });
            assertEquals(1, (int) ShellFixture.edt(() -> view.formList.getItemCount()));
            assertSame(ShellFixture.edt(() -> view.workAreaView.getCurrentCard()), ShellFixture.edt(() -> ((TaskItemWrapper) view.formList.getItem(0)).getView()));
        } finally {
            shell.close();
        }
    }

    @Test
    public void reselectingTheRunningTaskKeepsItRunning() throws Exception {
        StdExFixture shell = new StdExFixture();
        try {
            StdExEditorNavigationView view = shell.runEditorTask("Plant Model");
            // Clearing the tree's selection and then selecting the task again must give back the
            // same view instance, so the running task was neither stopped nor restarted.
            ShellFixture.edt(() -> { shell.taskGroupView().taskGroupTree.getJTree().clearSelection(); return null; });
            assertSame(view, shell.runEditorTask("Plant Model"));
        } finally {
            shell.close();
        }
    }
}
