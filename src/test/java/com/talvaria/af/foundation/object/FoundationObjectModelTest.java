/*
 * Works on the seeded library, template group, template and equipment-support objects through
 * FoundationObjectSupport lookups and checks what each level stores and inherits. Tests create,
 * save, duplicate and delete a template, follow a support's functions and tag sets up its chain,
 * override an inherited function, attach new equipment to a template, delete a support with its
 * equipment, and hide a disabled function. Names come back in list order, so each assertion also
 * fixes the order of functions and children.
 */
package com.talvaria.af.foundation.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.manager.ServerImpl;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** E2: the seeded equipment library > group > template > support chain on the store. */
public class FoundationObjectModelTest {
	private final ServerImpl server = ServerImpl.getDefaultServer();

	/**
	 * Functions are listed by function name and anything else by toString, so lists of either kind
	 * compare with plain string lists.
	 */
	private static Vector<String> names(Vector<?> objects) {
		Vector<String> names = new Vector<String>();
		for (Object o : objects) names.add(o instanceof FoundationFunction ? ((FoundationFunction) o).getFunctionName() : o.toString());
		return names;
	}

	/**
	 * Returns the first function with the name, or null when none has it.
	 */
	private static FoundationFunction function(AbstractFoundationObject o, String name) throws Exception {
		for (FoundationFunction f : o.getFunctions()) if (f.getFunctionName().equals(name)) return f;
		return null;
	}

	@Test
	public void createSaveDuplicateAndDeleteATemplate() throws Exception {
		AbstractFoundationObject group = FoundationObjectSupport.createFoundationObject(EquipmentTemplateGroup.class, "FO Blenders");
		group.setParent(FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplateLibrary.class, "FO Mixing"));
		assertTrue(group.save(null, null, null).isOk());
		AbstractFoundationObject template = FoundationObjectSupport.createFoundationObject(EquipmentTemplate.class, "FO Blender");
		template.setParent(group);
		// The template gets its own "Blend" function on the "FO Fill" activity set before its
		// first save.
		template.addFunction("Blend", server.manager(ActivitySet.class).getObject("FO Fill"));
		assertTrue(template.save(null, null, null).isOk());
		template.fireSaved();

		AbstractFoundationObject stored = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Blender");
		assertEquals(group, stored.getParent());
		// Besides its own "Blend", the stored template lists "Clean", which it was not given here.
		assertEquals(Arrays.asList("Blend", "Clean"), names(stored.getFunctions()));

		// The copy is a new object under another name and keeps both functions once saved.
		AbstractFoundationObject copy = stored.duplicate("FO Blender 2");
		assertTrue(copy.save(null, null, null).isOk());
		assertEquals(Arrays.asList("Blend", "Clean"), names(FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Blender 2").getFunctions()));

		// Deleting the original leaves the copy in the store.
		stored.delete(null, null, null);
		assertNull(FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Blender"));
		assertNotNull(FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Blender 2"));
	}

	@Test
	public void aSupportInheritsFunctionsAndTagSetsUpItsChain() throws Exception {
		AbstractSupport mixer = FoundationObjectSupport.getFoundationObjectByKeyedObject(server.manager(Equipment.class).getObject("FO Mixer 1"));
		assertEquals("FO Mixer", mixer.getParent().getFoundationName());
		assertEquals(Arrays.asList("Fill", "Clean"), names(mixer.getFunctions()));
		FoundationFunction clean = function(mixer, "Clean");
		// "Clean" is inherited, and its owner is the library further up the chain.
		assertTrue(clean.isInherited());
		assertEquals("FO Mixing", clean.getOwnerName());
		TSDHolder holder = mixer.getTSDHolderByName("Process_Parameters");
		assertEquals("FO Mixer Tags", holder.getTSDefinition().getName());
		// The support's "Process_Parameters" holder reports the definition and tag-set name it
		// resolves.
		assertEquals("Mixer A", holder.getTagSetName());
	}

	@Test
	public void changingAnInheritedFunctionOverridesItLocally() throws Exception {
		AbstractFoundationObject template = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Mixer");
		FoundationFunction clean = function(template, "Clean");
		// Changing the PLC on an inherited function turns it into a local override on the
		// template, while the library's function keeps its own value.
		clean.setPLC("PLC7");
		assertFalse(clean.isInherited());
		assertEquals("OVERRIDE", clean.getScope());
		assertEquals("PLC7", template.getFunctionByName("Clean").getPLC());
		FoundationFunction libraryClean = template.getParent().getParent().getFunctionByName("Clean");
		assertFalse("PLC7".equals(libraryClean.getPLC()));
		// Refreshing the template from the store drops the override, which was never saved, so
		// "Clean" is inherited again.
		template.refresh();
		assertTrue(function(template, "Clean").isInherited());
	}

	@Test
	public void aNewEquipmentBecomesASupportOfItsTemplate() throws Exception {
		Equipment equipment = server.getEquipmentManager().createEquipment("FO Mixer 2");
		FoundationEquipment support = FoundationEquipment.getFoundationEquipment(equipment);
		AbstractFoundationObject template = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Mixer");
		support.setParent(template);
		assertTrue(support.save(null, null, null).isOk());

		assertFalse(equipment.isNew());
		// Identity shows that after the save the support's row storage is the object held in the
		// equipment's "FS_EQUIPMENT_SUPPORT" attribute.
		assertTrue(support.getAtRowStorage() == equipment.getUDA("FS_EQUIPMENT_SUPPORT"));
		// The template's children now list the seeded support and the new one, and the new support
		// inherits both functions.
		assertEquals(Arrays.asList("FO Mixer 1", "FO Mixer 2"), names(template.getChildren()));
		assertEquals(Arrays.asList("Fill", "Clean"), names(FoundationObjectSupport.getFoundationObjectByKeyedObject(equipment).getFunctions()));
	}

	@Test
	public void aSupportFoundByNameIsDeletedWithItsEquipment() throws Exception {
		FoundationEquipment support = FoundationEquipment.getFoundationEquipment(server.getEquipmentManager().createEquipment("FO Mixer 3"));
		support.setParent(FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Mixer"));
		assertTrue(support.save(null, null, null).isOk());
		// The support is looked up by name, and deleting it also removes its equipment.
		FoundationObjectSupport.getFoundationObjectByName(FoundationEquipment.class, "FO Mixer 3").delete(null, null, null);
		assertNull(server.getEquipmentManager().getObject("FO Mixer 3"));
		assertNull(FoundationObjectSupport.getFoundationObjectByName(FoundationEquipment.class, "FO Mixer 3"));
	}

	@Test
	public void aDisabledFunctionIsNotInherited() throws Exception {
		AbstractFoundationObject library = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplateLibrary.class, "FO Mixing");
		AbstractFoundationObject template = FoundationObjectSupport.getFoundationObjectByName(EquipmentTemplate.class, "FO Mixer");
		// Disabling "Clean" at the library hides it from the template; the finally block enables
		// it again even if the check fails, and the last check shows it back.
		library.getFunctionByName("Clean").setEnable(false);
		try {
			assertEquals(Arrays.asList("Fill"), names(template.getFunctions()));
		} finally {
			library.getFunctionByName("Clean").setEnable(true);
		}
		assertEquals(Arrays.asList("Fill", "Clean"), names(template.getFunctions()));
	}
}
