/*
 * Checks the rules of a data collection configuration directly, without its editor. Each test
 * creates equipment under a distinct name through configure and attaches the seeded "FO Batch
 * Data" set to it. Saves go through DataCollectorSaveCallback, either directly or through the
 * equipment's foundation delegate, and a configuration read fresh from the equipment shows what
 * was stored.
 */
package com.talvaria.af.activity.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.talvaria.af.foundation.IObjectDelegateSaveCallback;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.utility.DataCollectorSaveCallback;

import org.junit.Test;

/** The rules of a data collection configuration: value list types, clearing, PLC items need a tag. */
public class DataCollectorConfigTest {
	private final ServerImpl server = ServerImpl.getDefaultServer();

	/**
	 * Saves the new equipment first, so the configuration has an owner; the names differ per test,
	 * so tests sharing the default server do not collide.
	 */
	private DataCollectorConfig configure(String owner) throws Exception {
		Equipment equipment = server.getEquipmentManager().createEquipment(owner);
		assertTrue(equipment.save().isOk());
		DataCollectorConfig config = new DataCollectorConfig(equipment);
		config.setDataCollectionSet(server.manager(DataCollectionSet.class).getObject("FO Batch Data"));
		return config;
	}

	/**
	 * Builds a DsList of the given type; the cast truncates to short, which holds every type used
	 * here.
	 */
	private static DsList list(int type) {
		DsList list = new DsList();
		list.setListType((short) type);
		return list;
	}

	@Test
	public void aValueListMustHaveTheItemsType() throws Exception {
		DataCollectorConfig.DCConfigItem weight = configure("DC Rules 1").getItems().get(0);
		weight.validateDslistType(list(5));
		weight.validateDslistType(list(1005)); // object lists count 1000 above their type
		// fail throws AssertionError, which is not an Exception, so a list type that is accepted
		// makes the test fail instead of being swallowed by the catch.
		for (int type : new int[] { 4, 1004 }) {
			try {
				weight.validateDslistType(list(type));
				fail("list type " + type + " taken for a decimal item");
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void clearingTheSetMarksTheConfigurationDeleted() throws Exception {
		DataCollectorConfig config = configure("DC Rules 2");
		// Clearing the set marks the configuration deleted and empties the owner's parameter
		// value.
		config.setDataCollectionSet(null);
		assertTrue(config.isDeleted());
		assertNull(config.configOwner.getParameters(DataCollectorConfig.DATA_COLLECTOR_PARAM_NAME)[0].getValue());
	}

	@Test
	public void aPlcItemCannotBeSavedWithoutATag() throws Exception {
		DataCollectorConfig config = configure("DC Rules 3");
		// Item 1 reads its quantity from the PLC but has no tag yet, so the save callback must
		// refuse it.
		config.getItems().get(1).setQuantitySource(DataCollectorConfig.INPUT_TYPE_PLC);
		Response refused = new DataCollectorSaveCallback().saveReferencesBefore(config.configOwner);
		assertTrue(refused.isError());
		// The refusal comes before anything is written, so the row is still new.
		assertTrue(config.getParentATRow().isNew());

		config.getItems().get(1).setTag("Temperature");
		assertTrue(new DataCollectorSaveCallback().saveReferencesBefore(config.configOwner).isOk());
		// A configuration read fresh from storage keeps the tag.
		assertEquals("Temperature", new DataCollectorConfig(config.configOwner).getItems().get(1).getTag());
	}

	/** A failed save puts back no backup of the configuration but one taken by that save. */
	@Test
	public void aFailedSaveRestoresNoOlderConfiguration() throws Exception {
		DataCollectorConfig config = configure("DC Rules 4");
		Equipment equipment = (Equipment) config.configOwner;
		FoundationEquipment owner = FoundationEquipment.getFoundationEquipment(equipment);
		IObjectDelegateSaveCallback[] callbacks = { new DataCollectorSaveCallback() };
		config.getItems().get(1).setTag("Temperature");
		// The first save stores the tag "Temperature" through the delegate with the data collector
		// callback.
		assertTrue(owner.save(null, null, null, callbacks).isOk());
		config.markUnChanged(); // as its editor does when it closes
		ParentATRow row = config.getParentATRow();
		try {
			equipment.setName("FO Mixer 1"); // taken, so the save fails
			assertTrue(owner.save(null, null, null, callbacks).isError());
			// The failed save leaves the row unchanged, since this save took no backup of its own
			// to put back.
			assertFalse(row.isChanged());

			// an edit refused (a PLC item without a tag) and then dropped
			equipment.setName("DC Rules 4");
			// Item 0 on the PLC without a tag makes the callback refuse this save as well.
			config.getItems().get(0).setQuantitySource(DataCollectorConfig.INPUT_TYPE_PLC);
			config.getItems().get(1).setTag("Pressure");
			assertTrue(owner.save(null, null, null, callbacks).isError());
			// refresh and markUnChanged drop the refused edit before the third save.
			row.refresh();
			config.markUnChanged();
			equipment.setName("FO Mixer 1");
			// This save fails on the taken name again; the stored tag must stay "Temperature" and
			// not be replaced by the refused "Pressure".
			assertTrue(owner.save(null, null, null, callbacks).isError());
			assertEquals("Temperature", new DataCollectorConfig(equipment).getItems().get(1).getTag());
		} finally {
			// Sets the name back on the object whatever happened in the test.
			equipment.setName("DC Rules 4");
		}
	}
}
