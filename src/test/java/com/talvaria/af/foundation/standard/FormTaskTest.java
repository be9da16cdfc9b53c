/*
 * Runs the seeded form task through the shell and checks the embedded form in its work area. The
 * form's buttons swap in a sub-form, and back restores the form that was shown before. The second
 * test checks that stopping and rerunning the task still lists its form only once.
 */
package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.foundation.FormView;
import com.talvaria.af.foundation.FoundationEmbeddedForm;

import org.junit.Test;

/** A3: a form task shows its form; the form's scripts push and pop sub-forms (showAsForm, closeForm). */
public class FormTaskTest {

    /**
     * Touches Swing components, and every call here is wrapped in ShellFixture.edt.
     */
    private static void click(Form form, String button) {
        form.findNamedControl(FlatButton.class, button).performClick();
    }

    @Test
    public void showsTheFormAndItsSubForms() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            // switching from the running task above it in the same list
            shell.runTask("Master Data");
            StandardFormTaskNavigationView view = (StandardFormTaskNavigationView) shell.runTask("Plant Overview");
            // The current card of the work area is expected to be a FormView that holds the
            // embedded form.
            FoundationEmbeddedForm embedded = ShellFixture.edt(() -> ((FormView) view.workAreaView.getCurrentCard()).getEmbeddedForm());
            assertEquals("Overview", ShellFixture.edt(() -> embedded.getDsForm().getName()));
            assertTrue(ShellFixture.edt(() -> embedded.getDsForm().getJComponent().isShowing()));

            // After "details", both the shown form and the embedded form's own name report
            // Details.
            ShellFixture.edt(() -> { click(embedded.getDsForm(), "details"); return null; });
            assertEquals("Details", ShellFixture.edt(() -> embedded.getDsForm().getName()));
            assertEquals("Details", ShellFixture.edt(() -> embedded.getFormName()));

            ShellFixture.edt(() -> { click(embedded.getDsForm(), "back"); return null; });
            assertEquals("Overview", ShellFixture.edt(() -> embedded.getDsForm().getName()));
            // the restored form is the one pushed, still working
            ShellFixture.edt(() -> { click(embedded.getDsForm(), "details"); return null; });
            assertEquals("Details", ShellFixture.edt(() -> embedded.getDsForm().getName()));
        } finally {
            shell.close();
        }
    }

    @Test
    public void runningTheTaskAgainListsEachFormOnce() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            StandardFormTaskNavigationView view = (StandardFormTaskNavigationView) shell.runTask("Plant Overview");
            // Stop and rerun are made in one event-thread call.
            ShellFixture.edt(() -> { view.stopTask(); view.runTask(); return null; });
            assertEquals(1, (int) ShellFixture.edt(() -> view.formList.getItemCount()));
            // The single listed item wraps the same view that the work area shows.
            assertSame(ShellFixture.edt(() -> view.workAreaView.getCurrentCard()), ShellFixture.edt(() -> ((TaskItemWrapper) view.formList.getItem(0)).getView()));
        } finally {
            shell.close();
        }
    }
}
