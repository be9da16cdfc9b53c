package com.allevia.plantops.property.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.buildtime.SettingsSheet;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.common.DsListSelector;
import com.talvaria.af.common.FOEditorSupport;
import com.talvaria.af.common.Helper;
import com.talvaria.af.common.KeyedSelectorDlg;
import com.talvaria.af.common.KeyedWrapper;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.parametereditor.ParameterEditor23;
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

    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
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
            ShellFixture.onDialog(SettingsSheet.class, sheet -> {
                // the types dialog: tick User, OK
                ShellFixture.onDialog(JTable.class, table -> {
                    for (int r = 0; r < table.getRowCount(); r++) {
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
    public void settingsSheetHidesAParameterColumn() throws Exception {
        ParameterEditor23 editor = ShellFixture.edt(() -> new ParameterEditor23());
        SettingsSheet sheet = ShellFixture.edt(() -> new SettingsSheet(editor));
        ShellFixture.edt(() -> { button((Container) sheet.getEditor(ParameterEditor23.CFG_HIDE_UOM_COL).getCustomEditor(), "").doClick(); return null; });
        assertEquals(Boolean.TRUE, editor.getConfigurationItem(ParameterEditor23.CFG_HIDE_UOM_COL));
    }

    @Test
    public void foundationTargetIsChosenAmongTheSupportedKinds() throws Exception {
        FOEditorSupport editor = ShellFixture.edt(() -> new FOEditorSupport());
        ShellFixture.onDialog(KeyedSelectorDlg.class, dlg -> {
            JComboBox types = ShellFixture.find(dlg.getContentPane(), JComboBox.class);
            for (int i = 0; i < types.getItemCount(); i++) {
                if (((KeyedWrapper) types.getItemAt(i)).getClassName().equals(Equipment.class.getName())) types.setSelectedIndex(i);
            }
            button(dlg.getContentPane(), "Select").doClick();
        });
        ShellFixture.edt(() -> { button((Container) editor.getCustomEditor(), "...").doClick(); return null; });
        String target = (String) editor.getValue();
        String[] parts = Helper.parseTargetString(target);
        assertEquals(Equipment.class.getName(), parts[0]);
        assertEquals(ShellFixture.server().manager(Equipment.class).getObject(parts[1]), Helper.loadObject(parts[0], parts[1]));
    }

    @Test
    public void editorsKeepTheValueTheyShow() {
        FOEditorSupport target = new FOEditorSupport();
        target.setValue("a.b.Equipment;Press;1");
        assertEquals("a.b.Equipment;Press;1", target.getValue());
        DsListSelector list = new DsListSelector();
        list.setValue("JGroups Config");
        assertEquals("JGroups Config", list.getValue());
    }

    @Test
    public void helperParsesTargetsAndCastsValues() throws Exception {
        assertArrayEquals(new String[] { "a.b.Equipment", "Press;1" }, Helper.parseTargetString("a.b.Equipment;Press;1"));
        assertNull(Helper.parseTargetString(";Press"));
        assertNull(Helper.parseTargetString("Press"));
        assertEquals(Boolean.TRUE, Helper.castType(Boolean.class, "1"));
        assertEquals(Boolean.FALSE, Helper.castType(Boolean.class, 0));
        assertEquals(Long.valueOf(12), Helper.castType(Long.class, "12.0"));
        assertEquals(new java.math.BigDecimal("2.50"), Helper.castType(java.math.BigDecimal.class, " 2.50 "));
        try {
            Helper.castType(Boolean.class, "yes please");
            throw new AssertionError("not a Boolean");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        assertEquals("STATE_COMPLETE", Helper.translateASState(2));
        assertEquals("STATE_UNKNOWN", Helper.translateASState(99));
    }

    @Test
    public void helperListsTheServerKindsAndAtMostMaxObjects() {
        assertEquals(5, Helper.getSupportedKeyedTypes().size());
        for (KeyedWrapper w : Helper.getSupportedKeyedTypes()) assertFalse(w.getClassName().endsWith("StorageZone"));
        int lists = ShellFixture.server().getListManager().getObjects().size();
        assertTrue(lists > 1);
        assertEquals(1, Helper.getFoundationObjects(DsList.class, null, 1).size());
        assertEquals(lists, Helper.getFoundationObjects(DsList.class, null, 0).size());
    }

    @Test
    public void helperReadsTheXmlOfAList() throws Exception {
        DsList list = new DsList();
        list.addItem("<config>");
        list.addItem("  <UDP bind_addr=\"127.0.0.1\"/>");
        list.addItem("</config>");
        assertEquals("UDP", Helper.readDsList(list).getElementsByTagName("UDP").item(0).getNodeName());
        try {
            Helper.readDsList("no such list");
            throw new AssertionError("no list");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
