/*
 * Drives the seeded form's ports control through its buttons and one drawing event, and checks
 * each step against the equipment the control edits. Three add clicks create ports, a link event
 * between two of them adds a connection, and the remove button then deletes that connection while
 * the ports stay.
 */
package com.talvaria.af.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Connection;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Port;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.controls.ControlEvent;

import org.junit.Test;

/** F9: the seeded form "FO Ports" edits the ports and connections of "FO Mixer 1". */
public class ConnectableControl23Test {
	@Test
	public void addPortsConnectThemAndRemoveTheConnection() throws Exception {
		// The form is loaded by name, given an environment, started and initialised before any
		// named control is looked up in it.
		Form form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("FO Ports");
		form.setEnvironment(new FormEnvironment());
		form.start(false);
		form.initForm();
		ConnectableControl23 ports = form.findNamedControl(ConnectableControl23.class, "ports");
		Equipment mixer = ServerImpl.getDefaultServer().getEquipmentManager().getObject("FO Mixer 1");

		ports.findNamedControl(FlatButton.class, "btnAddInput").performClick();
		ports.findNamedControl(FlatButton.class, "btnAddInput").performClick();
		ports.findNamedControl(FlatButton.class, "btnAddOutput").performClick();
		// The second input click yields INPUT1 because INPUT is already taken; the list keeps the
		// order in which the ports were added.
		assertEquals("[INPUT, INPUT1, OUTPUT]", mixer.getPorts().toString());
		Port in = mixer.getPorts().get(1), out = mixer.getPorts().get(2);
		assertEquals(2, out.getType());

		// the drawing reports a link drawn from one port to another
		ports.onControlEvent(new ControlEvent(this, 1, new Object[] { in, out }));
		// The event's object array is read as source then destination, so the connection is named
		// after INPUT1 then OUTPUT.
		Connection link = mixer.getConnections().get(0);
		assertEquals("INPUT1-OUTPUT", link.getName());
		// Identity, not equality, shows that the connection holds the very port objects the event
		// carried.
		assertTrue(link.getSourcePort() == in && link.getDestinationPort() == out);

		ports.findNamedControl(FlatButton.class, "btnRemoveParameter").performClick(); // the new link is selected
		assertTrue(mixer.getConnections().isEmpty());
		// Only the link goes; all three ports remain on the mixer.
		assertEquals(3, mixer.getPorts().size());
	}
}
