/*
 * Checks the seeded work-instructions form against "FO Mixer 1". It adds and removes instructions
 * through the editing control and sees each change in its list and on the equipment itself. It
 * also reads the viewer's selector to see which instructions it offers. The viewer is read only
 * once, before any change.
 */
package com.talvaria.af.activity.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.talvaria.af.controls.WorkInstructionViewer23;

import org.junit.Test;

/** F3 and F4: the seeded form "FO Work Instructions" edits and shows the instructions of "FO Mixer 1". */
public class WorkInstructionsControl23Test {
	/**
	 * One server instance serves both the lookups of the seeded objects and the checks on the
	 * mixer.
	 */
	private final ServerImpl server = ServerImpl.getDefaultServer();

	/**
	 * Maps list items to their names so arrays can be compared. A null item stays null, which lets
	 * the viewer's empty first entry be matched.
	 */
	private static String[] names(Object[] items) {
		String[] names = new String[items.length];
		for (int i = 0; i < items.length; i++) names[i] = items[i] == null ? null : ((WorkInstruction) items[i]).getName();
		return names;
	}

	@Test
	public void addAndRemoveInstructionsOfTheEquipment() throws Exception {
		Form form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("FO Work Instructions");
		form.setEnvironment(new FormEnvironment());
		form.start(false);
		form.initForm();
		WorkInstructionsControl23 instructions = form.findNamedControl(WorkInstructionsControl23.class, "instructions");
		ListBox list = instructions.findNamedControl(ListBox.class, "lbWorkInstructions");
		ComboBox viewed = form.findNamedControl(WorkInstructionViewer23.class, "viewer").findNamedControl(ComboBox.class, "cbWISelector");
		Equipment mixer = server.getEquipmentManager().getObject("FO Mixer 1");
		assertArrayEquals(new String[] { "FO Mixer Manual" }, names(list.getItems()));
		// The viewer's selector starts with a null entry ahead of the equipment's instructions.
		assertArrayEquals(new String[] { null, "FO Mixer Manual" }, names(viewed.getItems()));

		// A double click on a stored instruction adds it to the equipment.
		instructions.doDoubleClick(server.manager(WorkInstruction.class).getObject("FO Mixer Cleaning"));
		// A new WorkInstruction that was never saved is refused, so the list below still holds
		// just two names.
		instructions.doDoubleClick(new WorkInstruction()); // not stored: refused
		assertArrayEquals(new String[] { "FO Mixer Cleaning", "FO Mixer Manual" }, names(list.getItems()));
		// The addition reaches the equipment's own collection, not only the list box.
		assertTrue(mixer.getWorkInstructions().contains(server.manager(WorkInstruction.class).getObject("FO Mixer Cleaning")));

		// Drains the event queue, because the selection of the added instruction happens after the
		// double-click call returns.
		javax.swing.SwingUtilities.invokeAndWait(() -> { }); // the added instruction is selected after the double click
		assertArrayEquals(new String[] { "FO Mixer Cleaning" }, names(list.getSelectedItems()));
		// "FO Mixer Manual" is selected so that Remove takes it and leaves "FO Mixer Cleaning".
		list.setSelectedItem(server.manager(WorkInstruction.class).getObject("FO Mixer Manual"));
		instructions.findNamedControl(FlatButton.class, "btnRemove").performClick();
		assertArrayEquals(new String[] { "FO Mixer Cleaning" }, names(list.getItems()));
		// Removal also takes the instruction off the equipment.
		assertFalse(mixer.getWorkInstructions().contains(server.manager(WorkInstruction.class).getObject("FO Mixer Manual")));
	}
}
