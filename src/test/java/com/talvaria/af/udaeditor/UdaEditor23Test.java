/*
 * Edits the UDAs of the list "Shift Notes" on the form "List UDAs" through the shell fixture. Rows
 * are found by the name shown in column 0, and values are typed into column 2. Each change is
 * checked directly on the list: a typed value, a reset to default, and an edit made after saving
 * that a refresh must discard.
 */
package com.talvaria.af.udaeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.ui.control.BuildingBlocksFixture;


import org.junit.Test;

/** B2: the UDAs of the list "Shift Notes" on the seeded form "List UDAs": typed editors, reset to default, save. */
public class UdaEditor23Test {

    /**
     * Matches on the displayed name in column 0 and throws when no row shows that name.
     */
    static int row(DsGrid grid, String name) {
        for (int r = 0; r < grid.getNumberOfRows(); r++) if (name.equals(grid.getCellText(r, 0))) return r;
        throw new IllegalArgumentException("no row " + name);
    }

    @Test
    public void editsResetsAndSavesTheUdas() throws Exception {
        BuildingBlocksFixture fixture = new BuildingBlocksFixture();
        try {
            Form form = fixture.show("List UDAs");
            DsList list = ShellFixture.server().getListManager().getObject("Shift Notes");
            UdaEditor23 editor = form.findNamedControl(UdaEditor23.class, "udaEditor");
            // The editor's parent-object input must be the very list the test reads from.
            assertEquals(list, editor.getInputItem(UdaEditor23.PARENT_OBJECT));
            DsGrid grid = form.findNamedControl(DsGrid.class, "gridUda");
            // The seeded list has exactly three UDAs.
            assertEquals(3, grid.getNumberOfRows());
            assertEquals("Long", grid.getCellText(row(grid, "Max Items"), 1));

            // Typing "25" into the value cell of a Long UDA must store 25L.
            BuildingBlocksFixture.type(grid, row(grid, "Max Items"), 2, "25");
            assertEquals(25L, list.getUDA("Max Items"));

            // The row index is read once into a local so the event-thread lambda can capture it.
            int owner = row(grid, "Owner");
            assertEquals("Line 1", list.getUDA("Owner"));
            ShellFixture.edt(() -> {
                grid.setSelectedRow(owner);
                form.findNamedControl(FlatButton.class, "buttonReset").performClick();
                return null;
            });
            assertEquals("Production", list.getUDA("Owner"));

            ShellFixture.edt(() -> { form.findNamedControl(FlatButton.class, "save").performClick(); return null; });
            // An empty text clears the UDA to null, but only after the save.
            BuildingBlocksFixture.type(grid, row(grid, "Max Items"), 2, "");
            assertNull(list.getUDA("Max Items"));
            list.refresh();
            // Because the clearing was not saved, refresh brings back the stored 25L.
            assertEquals(25L, list.getUDA("Max Items"));
            assertEquals("Production", list.getUDA("Owner"));
        } finally {
            fixture.close();
        }
    }
}
