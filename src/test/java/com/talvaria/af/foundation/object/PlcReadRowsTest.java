package com.talvaria.af.foundation.object;

import static org.junit.Assert.assertEquals;

import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.stdex.StdExFixture;
import com.talvaria.eventmanager.EventManager;
import com.talvaria.livedata.TagServer;

import org.junit.Test;

/** E11: the seeded form's script builds input rows whose PLC read goes through the live-data web service. */
public class PlcReadRowsTest {
    @Test
    public void aRowReadsItsTagFromThePlc() throws Exception {
        EventManager.org_jettyPortNum = 0;
        EventManager manager = EventManager.start("PLC Read Sheet");
        StdExFixture shell = new StdExFixture();
        try {
            TagServer.get().write("Plant/MixerA/Speed", 135.0);
            Form form = shell.runFormTask("PLC Read");
            // the form's initialize script builds the rows once: one PLC Read button a row
            assertEquals(2, ShellFixture.edt(() -> form.getAllControls().stream().filter(c -> c instanceof FlatButton).count()).intValue());
            ShellFixture.edt(() -> { form.findNamedControl(FlatButton.class, "SpeedPLC").performClick(); return null; });
            assertEquals("135.0", ShellFixture.edt(() -> form.findNamedControl(FlatLabel.class, "Speed_PLCValue").getText()));
        } finally {
            shell.close();
            manager.stop();
            TagServer.get().write("Plant/MixerA/Speed", 120.0);
        }
    }
}
