/*
 * Drives the parameter editor on the seeded form "List Parameters" the way a user would, and
 * checks each step against the list's own parameters. It locates the editor and its grid by
 * control name and checks the hidden group column. It then adds a decimal parameter through the
 * type dialog, whose answer is registered with onDialog before the click that opens it. Next it
 * types values into grid cells, removes "Retention" and saves. A final refresh shows which changes
 * were actually stored.
 */
package com.talvaria.af.parametereditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.ui.control.BuildingBlocksFixture;

import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** B3: the parameters of the list "Shift Notes" on the seeded form "List Parameters": add, edit, remove, save. */
public class ParameterEditor23Test {

    /**
     * Scans every row and reads each row object as a Parameter, matching by name. Callers look the
     * row up again on each use because adding or removing a parameter shifts the row indices. A
     * missing name throws instead of returning -1, so the test fails at the lookup.
     */
    static int row(DsGrid grid, String name) {
        for (int r = 0; r < grid.getNumberOfRows(); r++) if (name.equals(((Parameter) grid.getRowObject(r)).getName())) return r;
        throw new IllegalArgumentException("no row " + name);
    }

    @Test
    public void addsEditsRemovesAndSavesParameters() throws Exception {
        BuildingBlocksFixture fixture = new BuildingBlocksFixture();
        try {
            Form form = fixture.show("List Parameters");
            DsList list = ShellFixture.server().getListManager().getObject("Shift Notes");
            ParameterEditor23 editor = form.findNamedControl(ParameterEditor23.class, "parameterEditor");
            DsGrid grid = form.findNamedControl(DsGrid.class, "gridParameter");
            // the form hides the group column (its configuration)
            assertEquals(Boolean.TRUE, editor.getConfigurationItem(ParameterEditor23.CFG_HIDE_GROUP_COL));
            // Column 3 is the group column that CFG_HIDE_GROUP_COL hides.
            assertFalse(grid.getColumn(3).getVisible());
            // Column 1 shows the type name; "Retention" is a Long parameter, so typing "45" later
            // must yield 45L.
            assertEquals("Long", grid.getCellText(row(grid, "Retention"), 1));

            // a new decimal parameter through the type dialog
            ShellFixture.onDialog(ParameterEditor23.ParameterType.class, type -> {
                type.rbDecimal.setSelected(true);
                ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, type)).setValue(JOptionPane.OK_OPTION);
            });
            // edt runs the block on the event thread and needs a value back, hence the null.
            ShellFixture.edt(() -> { form.findNamedControl(FlatButton.class, "buttonAdd").performClick(); return null; });
            // A new parameter is appended as the last grid row.
            Parameter added = (Parameter) grid.getRowObject(grid.getNumberOfRows() - 1);
            assertEquals(5, added.getType());
            // No scale was entered in the dialog, so the scale of 9 must come from the editor
            // itself.
            assertEquals(9, added.getDecimalScale());
            // Adding puts exactly one parameter under the generated name into the list before any
            // save.
            assertEquals(1, list.getParameters(added.getName()).length);

            // its value and a limit typed in their SmartEdit cells
            BuildingBlocksFixture.type(grid, row(grid, added.getName()), 4, "2.5");
            // Column 9 is the upper spec limit. BigDecimal.equals compares scale, so "12.50" must
            // be kept as 12.50 and not as 12.5.
            BuildingBlocksFixture.type(grid, row(grid, added.getName()), 9, "12.50");
            assertEquals(new BigDecimal("2.5"), added.getValue());
            assertEquals(new BigDecimal("12.50"), added.getSpecification().getUpperSpecLimit());

            // Retention changed, then removed
            BuildingBlocksFixture.type(grid, row(grid, "Retention"), 4, "45");
            // The expected value is a boxed Long, so an Integer 45 would fail this assertion.
            assertEquals(45L, list.getParameters("Retention")[0].getValue());
            ShellFixture.edt(() -> {
                // The remove button acts on the selected cell, so the row is selected first.
                grid.setSelectedCell(row(grid, "Retention"), 0);
                form.findNamedControl(FlatButton.class, "buttonRemove").performClick();
                return null;
            });
            assertEquals(0, list.getParameters("Retention").length);

            ShellFixture.edt(() -> { form.findNamedControl(FlatButton.class, "save").performClick(); return null; });
            // refresh reloads the list, so the assertions after it check saved state rather than
            // in-memory edits.
            list.refresh();
            assertEquals(0, list.getParameters("Retention").length);
            assertEquals(new BigDecimal("2.5"), list.getParameters(added.getName())[0].getValue());
        } finally {
            // The shell is closed even when an assertion fails.
            fixture.close();
        }
    }
}
