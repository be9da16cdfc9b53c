/*
 * Sets each configuration item of the designer sample control through its settings sheet on the
 * form "Designer Settings", then reads the items back from the control. The pick helper chooses a
 * value in the combo box of one item's editor, and the quantity goes through a nested measured
 * value dialog. The Form item uses a form chosen beforehand on the form "Set List".
 */
package com.allevia.plantops.property.editor;

import static org.junit.Assert.assertEquals;

import com.allevia.compatibility.buildtime.DesignerSample;
import com.allevia.compatibility.buildtime.SettingsSheet;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.ui.control.BuildingBlocksFixture;

import java.awt.Container;
import java.math.BigDecimal;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** B4: the designer's property editors of the designer's sample control, through its settings sheet on the seeded form "Designer Settings". */
public class DesignerSampleSettingsTest {

    /**
     * Finds the first JComboBox inside the item's custom editor and selects the value in it, so an
     * item whose editor has no combo box cannot be set this way.
     */
    private static void pick(SettingsSheet sheet, String item, Object value) {
        ShellFixture.find((Container) sheet.getEditor(item).getCustomEditor(), JComboBox.class).setSelectedItem(value);
    }

    @Test
    public void eachPropertyEditorPicksOrEditsAConfigurationItemOfTheSample() throws Exception {
        BuildingBlocksFixture fixture = new BuildingBlocksFixture();
        try {
            // the set list's forms: chosen for the form task Plant Overview on the form "Set List"
            ShellFixture.choose(fixture.show("Set List"), DeAnzaForm.class, "Overview");
            DeAnzaForm overview = ShellFixture.server().manager(DeAnzaForm.class).getObject("Overview");
            Form form = fixture.show("Designer Settings");
            DesignerSample sample = form.findNamedControl(DesignerSample.class, "designerSample");
            // A one-element array lets the handler lambda hand out the Foundation Object editor's
            // text, since a lambda can capture only effectively final locals.
            String[] label = new String[1];
            ShellFixture.onDialog(SettingsSheet.class, sheet -> {
                pick(sheet, "Subroutine", "Double Quantity");
                pick(sheet, "Reason", "Expired");
                pick(sheet, "Tag", "Speed");
                pick(sheet, "Tag Set", "Motor1");
                pick(sheet, "Consumption Source", "PLC");
                pick(sheet, "Form", overview);
                label[0] = sheet.getEditor("Foundation Object").getAsText();
                // the measured value's dialog: its number typed, its unit the sample's
                ShellFixture.onDialog(DlgMeasuredValue.class, dialog -> {
                    ShellFixture.find(dialog.getContentPane(), JTextField.class).setText("2.5");
                    ShellFixture.find(dialog.getContentPane(), AbstractButton.class, "OK").doClick();
                });
                ShellFixture.find((Container) sheet.getEditor("Quantity").getCustomEditor(), AbstractButton.class, "...").doClick();
                ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, sheet)).setValue(JOptionPane.OK_OPTION);
            });
            ShellFixture.edt(() -> { form.findNamedControl(FlatButton.class, "designerSampleSettings").performClick(); return null; });

            assertEquals("Double Quantity", sample.getConfigurationItem("Subroutine"));
            assertEquals("Expired", sample.getConfigurationItem("Reason"));
            assertEquals("Speed", sample.getConfigurationItem("Tag"));
            assertEquals("Motor1", sample.getConfigurationItem("Tag Set"));
            assertEquals("PLC", sample.getConfigurationItem("Consumption Source"));
            assertEquals(overview, sample.getConfigurationItem("Form"));
            // The Foundation Object editor is only read, never changed, so the expected label is
            // the text it shows when the sheet opens.
            assertEquals("FO Mixer 1", label[0]);
            MeasuredValue quantity = (MeasuredValue) sample.getConfigurationItem("Quantity");
            // BigDecimal.equals also compares scale, so this holds only when the typed "2.5" comes
            // back with scale 1, not as 2.50.
            assertEquals(new BigDecimal("2.5"), quantity.getValue());
            assertEquals("kg", quantity.getUnitOfMeasure().getName());
        } finally {
            fixture.close();
        }
    }
}
