/*
 * Drives the seeded engineering-parameters form from end to end. It loads and starts the form,
 * then opens the add-parameter dialog from the event thread. In the dialog it selects every tag
 * row and confirms, and it types a high limit for the first grid row before saving. It then reads
 * "FO Mixer 1" back through the server and its foundation object to check the stored row, the
 * parameter names and data types, and the limit.
 */
package com.talvaria.af.activity.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.parameter.EngineeringParameter;
import com.talvaria.af.foundation.object.FoundationObjectSupport;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** F6: the seeded form "FO Engineering Parameters" adds parameters of the tags of "FO Mixer 1" and saves them. */
public class EngineeringParametersControl23Test {
	@Test
	public void addParametersOfTheTagsAndSave() throws Exception {
		// The form is loaded by name through a function context, then given its own fresh
		// environment before it is started.
		Form form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("FO Engineering Parameters");
		form.setEnvironment(new FormEnvironment());
		form.start(false);
		// Named controls are looked up only after both start and initForm have run.
		form.initForm();
		EngineeringParametersControl23 engineering = form.findNamedControl(EngineeringParametersControl23.class, "engineering");
		// Queued with invokeLater rather than run with invokeAndWait, so the test thread is not
		// held while the click shows the dialog and can fetch it on the next line.
		SwingUtilities.invokeLater(() -> engineering.findNamedControl(FlatButton.class, "btnAddParameter").performClick());
		final JDialog dialog = ShellFixture.dialog();
		// The assertion runs on the event thread, and a failure there reaches the test as the
		// InvocationTargetException thrown by invokeAndWait.
		SwingUtilities.invokeAndWait(() -> {
			JTable tags = ShellFixture.find(dialog.getContentPane(), JTable.class);
			assertEquals(2, tags.getRowCount()); // Speed and Temperature
			tags.selectAll();
			ShellFixture.find(dialog.getContentPane(), JButton.class, "OK").doClick();
		});
		// Drains the events the OK click queued, so the grid holds the added rows before it is
		// read.
		SwingUtilities.invokeAndWait(() -> { });
		DsGrid grid = engineering.findNamedControl(DsGrid.class, "tParameters");
		assertEquals(2, grid.getNumberOfRows());
		// a limit typed in its field (Enter) goes into the selected parameter
		grid.setSelectedRow(0);
		// Enter is simulated by finding the text field inside the SmartEdit's native component and
		// posting its action event.
		JTextField high = ShellFixture.find((Container) engineering.findNamedControl(SmartEdit.class, "seHighValue").getNativeComponent(), JTextField.class);
		high.setText("200");
		high.postActionEvent();

		form.findNamedControl(FlatButton.class, "save").performClick();
		Equipment mixer = ServerImpl.getDefaultServer().getEquipmentManager().getObject("FO Mixer 1");
		// The first stored EngineeringParameters row is no longer new once the save has written
		// it.
		assertFalse(((ParentATRow) mixer.getParameters("EngineeringParameters")[0].getValue()).isNew());
		List<String> names = new ArrayList<String>();
		// Each parameter is written as name:dataType in the order the set returns them, so the
		// check below also fixes that order.
		for (EngineeringParameter p : FoundationObjectSupport.getFoundationObjectByKeyedObject(mixer).getEngineeringParameterSet().getEngineeringParameters()) names.add(p.getName() + ":" + p.getDataType());
		assertEquals("[Speed:5, Temperature:5]", names.toString()); // double tags give decimal parameters
		// BigDecimal.equals also compares scale, so a stored 200.0 would fail where 200 passes.
		assertEquals(new java.math.BigDecimal("200"), FoundationObjectSupport.getFoundationObjectByKeyedObject(mixer).getEngineeringParameterSet().getEngineeringParameters().get(0).getHigh());
	}
}
