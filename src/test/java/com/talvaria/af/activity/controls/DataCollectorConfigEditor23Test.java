/*
 * Opens the seeded form, picks a data collection set in its editor for one equipment, and saves
 * through the form's save button. It then checks that the configuration stored as an equipment
 * parameter survives a fresh read, and that the delete callback removes its stored row.
 */
package com.talvaria.af.activity.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.utility.DataCollectorDeleteCallback;
import com.talvaria.smartedit.SmartEdit;

import org.junit.Test;

/** F5: the seeded form "FO Data Collection" configures data collection for the equipment "FO Mixer 1". */
public class DataCollectorConfigEditor23Test {
	/**
	 * The default server is shared with the form, so objects fetched here are the ones the form
	 * works on.
	 */
	private final ServerImpl server = ServerImpl.getDefaultServer();

	@Test
	public void chooseADataCollectionSetSaveAndDelete() throws Exception {
		// The environment is set, then the form is started and initialised, before any control in
		// it is looked up.
		Form form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("FO Data Collection");
		form.setEnvironment(new FormEnvironment());
		form.start(false);
		form.initForm();
		DataCollectorConfigEditor23 editor = form.findNamedControl(DataCollectorConfigEditor23.class, "dataCollection");
		Equipment mixer = server.getEquipmentManager().getObject("FO Mixer 1");

		DataCollectionSet batch = server.manager(DataCollectionSet.class).getObject("FO Batch Data");
		editor.findNamedControl(SmartEdit.class, "dscName").setValue(batch);
		DataCollectorConfig config = DataCollectorConfig.getConfigOwnerDCCMapping(mixer);
		assertSame(batch, config.getDataCollectionSet());
		assertEquals(2, config.getItems().size()); // the item of type 7 gets no row
		assertEquals("Weight", config.getItems().get(0).getName());

		form.findNamedControl(FlatButton.class, "save").performClick();
		// The configuration is stored as the first parameter of that name on the equipment, with a
		// ParentATRow as its value.
		Parameter parameter = mixer.getParameters(DataCollectorConfig.DATA_COLLECTOR_PARAM_NAME)[0];
		ParentATRow row = (ParentATRow) parameter.getValue();
		assertFalse(row.isNew());
		assertSame(batch, row.getKeyed(DataCollectorConfig.COLUMN_DCS_DEFINITION).getResult());
		// A configuration read fresh from the equipment gets the same two items back from storage.
		assertEquals(2, new DataCollectorConfig(mixer).getItems().size());

		// what the object's delegate does once the equipment is deleted
		assertTrue(new DataCollectorDeleteCallback().deleted(mixer).isOk());
		assertNull(server.getATDefinitionManager().getObject("DataCollectorConfig").getATRowByName(row.getName()));
	}
}
