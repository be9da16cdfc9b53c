/*
 * Checks a subroutine run as an activity. The activity helper stores a subroutine with a given
 * script and names it in a new activity's configuration. The tests then check the input item types
 * read from the script, and that a missing subroutine or a script that breaks its contract gives
 * an error response.
 */
package com.talvaria.af.activity.subroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Time;
import com.talvaria.activity.ItemDescriptor;

import org.junit.Test;

/** The rules of a subroutine run as an activity: the item types it names, and its failures. */
public class SubroutineActivity23Test {

  /**
   * The subroutine is saved before the activity names it, and the save must succeed, so a failed
   * store stops the test here.
   */
  private SubroutineActivity23 activity(String name, String script) {
    Subroutine s = ServerImpl.getDefaultServer().manager(Subroutine.class).create(name);
    s.setSubroutine(script);
    assertTrue(s.save().isOk());
    SubroutineActivity23 a = new SubroutineActivity23();
    a.setConfigurationItem(SubroutineActivity23.CFG_SUBROUTINE_NAME, name);
    return a;
  }

  @Test
  public void shortTypeNamesGiveTheirClasses() {
    // The script yields [name, type, label] triples, so "time" must resolve to Time and "Long" to
    // Long.
    SubroutineActivity23 a = activity("Stamp", "[[\"when\", \"time\", \"When\"], [\"count\", \"Long\", \"How many\"]]");
    ItemDescriptor[] inputs = a.inputDescriptors();
    assertEquals(Time.class, inputs[0].getPropertyType());
    assertEquals(Long.class, inputs[1].getPropertyType());
  }

  @Test
  public void aSubroutineThatFailsItsContractGivesAnErrorAndNoOutputs() {
    // An activity with no subroutine configured returns an error instead of throwing.
    Response none = new SubroutineActivity23().activityExecute();
    assertTrue(none.isError());

    // The script ends in 5 rather than a Response, so the run is an error and the "out" it put is
    // not kept as an output.
    SubroutineActivity23 noResponse = activity("No Response", "arg3.put(\"out\", 1); 5");
    assertTrue(noResponse.activityExecute().isError());
    assertNull(noResponse.getOutputItem("out"));

    // The script returns a Response but has put the non-string key 7, which also makes the run an
    // error.
    SubroutineActivity23 badKey = activity("Bad Key", "import com.allevia.compatibility.client.Response; arg3.put(7, 1); Response()");
    assertTrue(badKey.activityExecute().isError());
  }
}
