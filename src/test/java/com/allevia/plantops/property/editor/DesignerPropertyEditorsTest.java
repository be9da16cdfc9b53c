/*
 * Drives three designer property editors the way a user would: a set list's types editor inside
 * the settings sheet of a form control, the user editor's tab form and message editors through
 * SettingsSheet.showDialog, and the foundation target editor's selector dialog. Each test hands
 * its dialog handlers to ShellFixture.onDialog before the click that opens the dialog, then checks
 * the configuration item or value the editor stored. The button helper finds controls by their
 * visible text.
 */
package com.allevia.plantops.property.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.allevia.compatibility.buildtime.SettingsSheet;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.common.FOEditorSupport;
import com.talvaria.af.common.Helper;
import com.talvaria.af.common.KeyedSelectorDlg;
import com.talvaria.af.common.KeyedWrapper;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.ui.control.BuildingBlocksFixture;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.usereditor.UserEditor23;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** B4: the designer's property editors, through the settings sheet of a control and on their own. */
public class DesignerPropertyEditorsTest {

    /**
     * Searches the container tree depth first for the first AbstractButton whose text equals the
     * given text and returns null when none matches, so callers that click the result rely on it
     * being there.
     */
    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
            // AbstractButton is itself a Container, so a button whose text does not match is
            // searched too before moving on to its siblings.
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void settingsSheetSetsTheValidTypesOfASetList() throws Exception {
        BuildingBlocksFixture fixture = new BuildingBlocksFixture();
        try {
            Form form = fixture.show("Set List");
            SetList23 setList = form.findNamedControl(SetList23.class, "setList1");
            // The sheet handler is passed before the settings button is clicked below. Inside it,
            // the types dialog's handler is passed before the types editor's "..." button is
            // clicked, so each handler is in place when its dialog opens.
            ShellFixture.onDialog(SettingsSheet.class, sheet -> {
                // the types dialog: tick User, OK
                ShellFixture.onDialog(JTable.class, table -> {
                    for (int r = 0; r < table.getRowCount(); r++) {
                        // Column 1 holds the class and column 0 the tick; the User and DsList rows
                        // are set to false through the model. The assertion below expects
                        // DeAnzaForm's class name to be the only type left in the configuration.
                        if (table.getValueAt(r, 1) == User.class) table.getModel().setValueAt(Boolean.FALSE, r, 0);
                        if (table.getValueAt(r, 1) == DsList.class) table.getModel().setValueAt(Boolean.FALSE, r, 0);
                    }
                    button(SwingUtilities.getWindowAncestor(table), "OK").doClick();
                });
                button((Container) sheet.getEditor(SetList23.SETLIST_CFG_TYPES).getCustomEditor(), "...").doClick();
                ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, sheet)).setValue(JOptionPane.OK_OPTION);
            });
            ShellFixture.edt(() -> { form.findNamedControl(FlatButton.class, "settings").performClick(); return null; });
            assertArrayEquals(new String[] { DeAnzaForm.class.getName() }, (String[]) setList.getConfigurationItem(SetList23.SETLIST_CFG_TYPES));
        } finally {
            fixture.close();
        }
    }

    @Test
    public void settingsSheetPicksATabFormAndItsTextOfTheUserEditor() throws Exception {
        UserEditor23 editor = ShellFixture.edt(() -> new UserEditor23());
        ShellFixture.onDialog(SettingsSheet.class, sheet -> {
            // The tab form editor's combo box takes the form name as a plain item. The message
            // editor holds two combo boxes, component 0 for the message file and component 1 for
            // the message id, which are stored together as a two-element array.
            ShellFixture.find((Container) sheet.getEditor(UserEditor23.CFG_UDF_FORM_NAME1).getCustomEditor(), JComboBox.class).setSelectedItem("List UDAs");
            Container text = (Container) sheet.getEditor(UserEditor23.CFG_UDF_MSGID1).getCustomEditor();
            ((JComboBox) text.getComponent(0)).setSelectedItem("CPG_Messages");
            ((JComboBox) text.getComponent(1)).setSelectedItem("UDAS");
            ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, sheet)).setValue(JOptionPane.OK_OPTION);
        });
        ShellFixture.edt(() -> { SettingsSheet.showDialog(null, editor); return null; });
        assertEquals("List UDAs", editor.getConfigurationItem(UserEditor23.CFG_UDF_FORM_NAME1));
        assertArrayEquals(new String[] { "CPG_Messages", "UDAS" }, (String[]) editor.getConfigurationItem(UserEditor23.CFG_UDF_MSGID1));
    }

    @Test
    public void foundationTargetIsChosenAmongTheSupportedKinds() throws Exception {
        FOEditorSupport editor = ShellFixture.edt(() -> new FOEditorSupport());
        // Picks the Equipment entry among the selector's type entries by class name. If none
        // matched, the selection stays as it was and the later assertion on the class name fails.
        ShellFixture.onDialog(KeyedSelectorDlg.class, dlg -> {
            JComboBox types = ShellFixture.find(dlg.getContentPane(), JComboBox.class);
            for (int i = 0; i < types.getItemCount(); i++) {
                if (((KeyedWrapper) types.getItemAt(i)).getClassName().equals(Equipment.class.getName())) types.setSelectedIndex(i);
            }
            button(dlg.getContentPane(), "Select").doClick();
        });
        ShellFixture.edt(() -> { button((Container) editor.getCustomEditor(), "...").doClick(); return null; });
        String target = (String) editor.getValue();
        // The editor's value is a target string that is split at its first delimiter into a class
        // name and an object name. The second assertion checks that loadObject resolves that pair
        // to the same stored object the server's manager returns.
        String[] parts = Helper.parseTargetString(target);
        assertEquals(Equipment.class.getName(), parts[0]);
        assertEquals(ShellFixture.server().manager(Equipment.class).getObject(parts[1]), Helper.loadObject(parts[0], parts[1]));
    }
}
