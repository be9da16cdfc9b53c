/*
 * Checks that the chooser dialog returns the stored object whose name is typed into it, with each
 * dialog answered ahead of time by the fixture. A name that matches no stored object, or a Cancel
 * answer, gives null. The form test passes the chosen list to a label, which shows empty text when
 * nothing matched.
 */
package com.talvaria.af.foundation.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.allevia.compatibility.client.User;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.foundation.ChooserPanel;
import com.talvaria.af.ui.control.BuildingBlocksFixture;

import org.junit.Test;

/** A5: the chooser dialogs give the stored object chosen by its name, and nothing when cancelled. */
public class ChooserDialogTest {

    @Test
    public void choosesAStoredObjectByName() throws Exception {
        User admin = ShellFixture.server().getUserManager().getObject("admin");

        // The answer is registered before the call that opens the dialog, and it gives the dialog
        // the text and the button to use.
        ShellFixture.answerDialog("admin", "OK");
        assertSame(admin, ShellFixture.edt(() -> ChooserPanel.showDialog(null, "Select a User", ShellFixture.server(), User.class)));

        ShellFixture.answerDialog("admin", "Cancel");
        assertNull(ShellFixture.edt(() -> ChooserPanel.showDialog(null, "Select a User", ShellFixture.server(), User.class)));

        // An unknown name confirmed with OK gives null, just as Cancel does.
        ShellFixture.answerDialog("nobody", "OK");
        assertNull(ShellFixture.edt(() -> ChooserPanel.showDialog(null, "Select a User", ShellFixture.server(), User.class)));
    }

    @Test
    public void theSetListFormChoosesAStoredListByName() throws Exception {
        BuildingBlocksFixture fixture = new BuildingBlocksFixture();
        try {
            Form form = fixture.show("Set List");
            // a stored name gives that list; a name stored nowhere gives nothing
            for (String[] typedAndShown : new String[][] { { "Shift Notes", "Shift Notes" }, { "nowhere", "" } }) {
                ShellFixture.answerDialog(typedAndShown[0], "OK");
                ShellFixture.edt(() -> { form.findNamedControl(FlatButton.class, "chooseList").performClick(); return null; });
                assertEquals(typedAndShown[1], ShellFixture.edt(() -> form.findNamedControl(FlatLabel.class, "chosenName").getText()));
            }
        } finally {
            fixture.close();
        }
    }
}
