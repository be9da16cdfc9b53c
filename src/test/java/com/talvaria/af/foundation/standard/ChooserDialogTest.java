package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.allevia.compatibility.client.User;
import com.talvaria.af.foundation.ChooserPanel;
import com.talvaria.af.foundation.JoinedContainerChooserPanel;

import org.junit.Test;

/** A5: the chooser dialogs give the stored object chosen by its name, and nothing when cancelled. */
public class ChooserDialogTest {

    @Test
    public void choosesAStoredObjectByName() throws Exception {
        User admin = ShellFixture.server().getUserManager().getObject("admin");

        ShellFixture.answerDialog("admin", "OK");
        assertSame(admin, ShellFixture.edt(() -> ChooserPanel.showDialog(null, "Select a User", ShellFixture.server(), User.class)));

        ShellFixture.answerDialog("admin", "Cancel");
        assertNull(ShellFixture.edt(() -> ChooserPanel.showDialog(null, "Select a User", ShellFixture.server(), User.class)));

        ShellFixture.answerDialog("admin", "OK");
        assertSame(admin, ShellFixture.edt(() -> JoinedContainerChooserPanel.showDialog(null, "Select a User", ShellFixture.server(), User.class)));

        ShellFixture.answerDialog("nobody", "OK");
        assertNull(ShellFixture.edt(() -> ChooserPanel.showDialog(null, "Select a User", ShellFixture.server(), User.class)));
    }
}
