/*
 * Drives the seeded process-parameters form. It adds only the first tag offered in the add dialog
 * and saves. It then reads the recipe's parameter set back from the server to check the new
 * parameter's name and step, its value and its scale flag. The form set-up and the dialog handling
 * follow the same event-thread order as the engineering-parameters case.
 */
package com.talvaria.af.activity.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.Step;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.parameter.ProcessParameter;
import com.talvaria.af.parameter.ProcessParameterSet;

import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * F7: the seeded form "FO Process Parameters" adds a parameter of the recipe step "FO Mix Step"
 * with the default its template "FO Mixer" inherits, and saves it.
 */
public class ProcessParametersControl23Test {
	@Test
	public void addAParameterWithItsDefaultAndSave() throws Exception {
		Form form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("FO Process Parameters");
		form.setEnvironment(new FormEnvironment());
		form.start(false);
		form.initForm();
		ProcessParametersControl23 process = form.findNamedControl(ProcessParametersControl23.class, "process");
		// Queued with invokeLater so the test thread stays free to find the dialog the click
		// opens.
		SwingUtilities.invokeLater(() -> process.findNamedControl(FlatButton.class, "btnAddParameter").performClick());
		final JDialog dialog = ShellFixture.dialog();
		SwingUtilities.invokeAndWait(() -> {
			JTable tags = ShellFixture.find(dialog.getContentPane(), JTable.class);
			// Exactly one row, the first, is selected, so exactly one parameter should be added.
			tags.setRowSelectionInterval(0, 0); // Speed
			ShellFixture.find(dialog.getContentPane(), JButton.class, "OK").doClick();
		});
		// Runs the events left queued by the OK click before the grid's row count is read.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, process.findNamedControl(DsGrid.class, "tParameters").getNumberOfRows());

		form.findNamedControl(FlatButton.class, "save").performClick();
		ServerImpl server = ServerImpl.getDefaultServer();
		MasterRecipe recipe = server.getMasterRecipeManager().getObject("FO Mix Recipe");
		// The first parameter of the recipe's set is taken to be the one just added.
		ProcessParameter speed = ProcessParameterSet.getProcessParameterSet(recipe).getProcessParameters().get(0);
		assertEquals("Speed", speed.getName());
		// Identity, not equality: the parameter must hold the very Step instance the manager hands
		// out.
		assertSame(server.manager(Step.class).getObject("FO Mix Step"), speed.getStep());
		// compareTo ignores scale, so a stored 100.00 still matches 100, whereas equals would
		// reject it.
		assertEquals(0, new BigDecimal(100).compareTo((BigDecimal) speed.getValue())); // the template's default
		assertTrue(speed.isScale());
	}
}
