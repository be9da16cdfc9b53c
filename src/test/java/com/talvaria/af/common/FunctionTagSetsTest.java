package com.talvaria.af.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.manager.ServerImpl;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;

import org.junit.Test;

/** The tag-set slots of a function of the seeded equipment "FO Mixer 1" (its inherited function Fill). */
public class FunctionTagSetsTest {

    private static FoundationFunction fill() throws Exception {
        Equipment mixer = ServerImpl.getDefaultServer().manager(Equipment.class).getObject("FO Mixer 1");
        for (FoundationFunction f : FoundationEquipment.getFoundationEquipment(mixer).getFunctions()) {
            if (f.getFunctionName().equals("Fill")) return f;
        }
        throw new AssertionError("no function Fill");
    }

    @Test
    public void slotsReadTheFunctionsRatesNamesAndTagSets() throws Exception {
        FoundationFunction fill = fill();
        FunctionTagSets rw = FunctionTagSets.getFunctionTagSets(fill, FunctionTagSets.READWRITE);
        assertEquals("R/W TagSet Definition", rw.getName());
        assertEquals(Integer.valueOf(250), rw.getRate());
        assertEquals(fill.getReadWriteTagSetName(), rw.getTagSetName());
        FunctionTagSets event = FunctionTagSets.getFunctionTagSets(fill, FunctionTagSets.EVENT);
        assertEquals("Event TagSet Definition", event.getName());
        assertEquals(Integer.valueOf(fill.getTriggerRate()), event.getRate());
        // a phase slot of a function without one: no definition, the default rate
        FunctionTagSets pp = FunctionTagSets.getFunctionTagSets(fill, FunctionTagSets.PP);
        assertNull(pp.getTagSetDefinition());
        assertNull(pp.getTagSetDefinitionName());
        assertEquals(Integer.valueOf(fill.getPhaseProcParamRate()), pp.getRate());
        assertNull(FunctionTagSets.getFunctionTagSets(fill, "OTHER"));
        assertNull(FunctionTagSets.getFunctionTagSets(null, FunctionTagSets.READWRITE));
    }
}
