/*
 * Opens stored or newly created master-data objects through EditorTestSupport.open, which gives
 * the editor an EditorControl places for the object, and checks the editor's class. Each test
 * changes fields and lists through named controls and saves the object. It then checks both the
 * object and a freshly opened editor, so the editor is shown to load from the saved object. The
 * last test also drives the shell controller's Save As through a ShellFixture.
 */
package com.talvaria.af;

import static com.talvaria.af.EditorTestSupport.doubleClick;
import static com.talvaria.af.EditorTestSupport.find;
import static com.talvaria.af.EditorTestSupport.open;
import static com.talvaria.af.EditorTestSupport.save;
import static com.talvaria.af.EditorTestSupport.server;
import static com.talvaria.af.EditorTestSupport.stored;
import static com.talvaria.af.EditorTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.AlternatePart;
import com.allevia.compatibility.client.AlternatePartGroup;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.client.Shift;
import com.allevia.compatibility.client.UnitOfMeasure;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.plantops.utility.DocumentDisplayDialog;
import com.talvaria.af.accessprivilegeeditor.AccessPrivilegeEditor23;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.listeditor.ListEditor23;
import com.talvaria.af.locationeditor.LocationEditor23;
import com.talvaria.af.materialeditor.MaterialEditor23;
import com.talvaria.af.pbomeditor.PBOMEditor23;
import com.talvaria.af.shifteditor.ShiftEditor23;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.af.uomeditor.UnitOfMeasureEditor23;
import com.talvaria.af.usereditor.UserEditor23;
import com.talvaria.af.usergroupeditor.UserGroupEditor23;
import com.talvaria.af.workinstructioneditor.WorkInstructionEditor23;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * C1-C10: each master-data editor as the shell's editor task shows it (the EditorControl of the
 * object's type), editing a seeded or new object that the shell then saves, and the rules the
 * editors rest on.
 */
public class MasterDataEditorsTest {
    static {
        // Set in the static initializer, so the property is in place before any test in the class
        // opens an editor.
        System.setProperty("stubs.dialogs", "yes");
    }

    /**
     * Reads a named Edit's text; find fails the test when no control of that name exists.
     */
    private static String text(ActivityControl editor, String field) { return find(editor, Edit.class, field).getText(); }

    @Test
    public void c1UserEditorSavesNamesStatusAndGroupRoles() throws Exception {
        User user = stored(User.class, "jsmith");
        ActivityControl editor = open(user);
        assertTrue(editor instanceof UserEditor23);
        DsGrid groups = find(editor, DsGrid.class, "dsGridUserGroupUser");
        // Row 0 of the group grid is the Operators membership, with the group in column 0 and the
        // role, edited below, in column 1.
        assertEquals("Operators", groups.getCellText(0, 0));

        type(editor, "editUserLastName", "Smyth");
        find(editor, ComboBox.class, "comboboxUserStatus").setSelectedItem("Disabled");
        groups.setSelectedRow(0);
        // The cell is put into editing, its text is set, and editing is stopped. Stopping the edit
        // makes the table write the typed role into its model before save; without it the role
        // would stay in the cell editor.
        groups.getJTable().editCellAt(0, 1);
        ((Edit) groups.getCellControl(0, 1)).getTextComponent().setText("Lead");
        groups.getJTable().getCellEditor().stopCellEditing();
        save(user);

        ActivityControl reopened = open(user);
        assertEquals("Smyth", text(reopened, "editUserLastName"));
        assertEquals("Disabled", find(reopened, ComboBox.class, "comboboxUserStatus").getText());
        assertEquals("Lead", find(reopened, DsGrid.class, "dsGridUserGroupUser").getCellText(0, 1));
        assertEquals("Smyth", user.getLastName());
        assertEquals("Disabled", user.getStatus());
        // The role is checked on the user's first group membership as well as in the reopened
        // editor.
        assertEquals("Lead", user.getUserGroupUsers().get(0).getRole());
    }

    @Test
    public void c2UserGroupEditorRemovesAMember() throws Exception {
        UserGroup group = stored(UserGroup.class, "Supervisors");
        User member = stored(User.class, "mjones");
        ActivityControl editor = open(group);
        assertTrue(editor instanceof UserGroupEditor23);
        type(editor, "editEmail", "supervisors@localhost");
        DsGrid users = find(editor, DsGrid.class, "dsGridUserGroupUser");
        assertEquals("mjones", users.getCellText(0, 0));
        users.setSelectedRow(0);
        // Deleting the selected row and saving the group also takes the group out of the member's
        // own group list, as checked below.
        find(editor, FlatButton.class, "buttonDelUserGroupUser").performClick();
        save(group);

        assertEquals("supervisors@localhost", group.getEmailAddress());
        assertFalse(member.getUserGroups().contains(group));
        assertEquals(0, find(open(group), DsGrid.class, "dsGridUserGroupUser").getNumberOfRows());
    }

    @Test
    public void c3AccessPrivilegeEditorRemovesAPerformerGroup() throws Exception {
        AccessPrivilege privilege = stored(AccessPrivilege.class, "Release Batch");
        ActivityControl editor = open(privilege);
        assertTrue(editor instanceof AccessPrivilegeEditor23);
        type(editor, "editDescription", "Release a batch after checks");
        ListBox performers = find(editor, ListBox.class, "listBoxPerformer");
        assertEquals(1, performers.getItemCount());
        performers.setSelectedIndex(0);
        find(editor, FlatButton.class, "buttonDelete_Performer").performClick();
        save(privilege);

        // Removing the only performer group leaves the performer list empty, while the single
        // verifier entry is kept.
        assertTrue(privilege.getPerformerGroups().isEmpty());
        ActivityControl reopened = open(privilege);
        assertEquals("Release a batch after checks", text(reopened, "editDescription"));
        assertEquals(0, find(reopened, ListBox.class, "listBoxPerformer").getItemCount());
        assertEquals(1, find(reopened, ListBox.class, "listBoxVerifier").getItemCount());
        // the editor hands back its equal copies of the e-signature definitions: no change
        find(reopened, ListBox.class, "listBoxVerifier").setSelectedIndex(0);
        assertFalse(privilege.isChanged());

        // switched to another privilege, the editor no longer follows saves of the first
        reopened.setInputItem(AccessPrivilegeEditor23.ACCESSPRIVILEGE_OBJECT, stored(AccessPrivilege.class, "OperatorPrivilege"));
        save(privilege);
        assertEquals("OperatorPrivilege", text(reopened, "editName"));
    }

    @Test
    public void c4ShiftEditorCreatesAShift() throws Exception {
        // The new shift is created under the name "shift". Typing a name and saving stores it
        // under the typed name.
        Shift shift = server().manager(Shift.class).create("shift");
        ActivityControl editor = open(shift);
        assertTrue(editor instanceof ShiftEditor23);
        // The typed name has spaces around it, and the shift is found afterwards as "Evening", so
        // the saved name is trimmed.
        type(editor, "editName", " Evening ");
        type(editor, "editDescription", "14:00 to 22:00");
        save(shift);

        assertSame(shift, stored(Shift.class, "Evening"));
        assertEquals("14:00 to 22:00", text(open(shift), "editDescription"));
    }

    @Test
    public void c5UnitOfMeasureIsEditableOnlyWhenNewAndNotSystemDefined() throws Exception {
        UnitOfMeasure unit = server().getUnitOfMeasureManager().createUnitOfMeasure("UOM");
        ActivityControl editor = open(unit);
        assertTrue(editor instanceof UnitOfMeasureEditor23);
        // The symbol field is enabled for a new unit. After save it is disabled, and the stored
        // unit kg has its full name disabled as well.
        assertTrue(find(editor, Edit.class, "editSymbol").getEnabled());
        type(editor, "editSymbol", "t");
        type(editor, "editFullName", "tonne");
        save(unit);
        assertSame(unit, server().getUnitOfMeasureManager().getObject("t"));

        ActivityControl saved = open(unit);
        assertEquals("tonne", text(saved, "editFullName"));
        assertFalse(find(saved, Edit.class, "editSymbol").getEnabled());
        ActivityControl kg = open(stored(UnitOfMeasure.class, "kg"));
        assertFalse(find(kg, Edit.class, "editFullName").getEnabled());
        assertEquals("Mass", find(kg, ComboBox.class, "comboboxType").getText());
    }

    @Test
    public void c6ListEditorSortsAndSavesValues() throws Exception {
        DsList list = stored(DsList.class, "Reasons");
        ActivityControl editor = open(list);
        assertTrue(editor instanceof ListEditor23);
        Edit values = find(editor, Edit.class, "editArea");
        values.getTextComponent().setText("Wrong part\nDamaged\nLost");
        // An ascending sort of the three typed lines gives Damaged, Lost, Wrong part, which is the
        // order the saved values show.
        find(editor, FlatButton.class, "buttonAsc").performClick();
        save(list);

        assertEquals("[Damaged, Lost, Wrong part]", list.getValues().toString());
        // The reopened editor shows the same text as the sorted one, so the sort rewrote the text
        // area before the save.
        assertEquals(values.getText(), find(open(list), Edit.class, "editArea").getText());
    }

    @Test
    public void c7LocationEditorRemovesAChildLocation() throws Exception {
        Location plant = stored(Location.class, "Plant");
        ActivityControl editor = open(plant);
        assertTrue(editor instanceof LocationEditor23);
        ListBox children = find(editor, ListBox.class, "listBoxLocations");
        assertEquals(2, children.getItemCount());
        // Plant has two child locations, and removing Warehouse leaves only Line Area.
        children.setSelectedItem(stored(Location.class, "Warehouse"));
        find(editor, FlatButton.class, "buttonDelItem").performClick();
        save(plant);

        assertEquals("[Line Area]", plant.getLocations().toString());
        assertEquals(1, find(open(plant), ListBox.class, "listBoxLocations").getItemCount());
    }

    @Test
    public void c6ListEditorAddsAndDeletesObjectItems() throws Exception {
        DsList list = server().getListManager().create("Crew");
        ActivityControl editor = open(list);
        find(editor, ComboBox.class, "comboboxType").setSelectedItem(User.class);
        // Duplicates are switched off in the editor, so of the three double-clicks the second
        // jsmith adds nothing and the list ends as jsmith, operator.
        find(editor, SmartEdit.class, "smartEditAllowDuplicates").setValue(Boolean.FALSE);
        TreeView users = selectAllInSetList(editor);
        for (String name : new String[] { "jsmith", "jsmith", "operator" }) {
            // Selects the node whose user object is the same stored user instance, compared with
            // ==, then double-clicks the tree to add it. A name with no node leaves the previous
            // selection in place, and the double-click acts on that.
            for (TreeNode user : users.getNodes()[0].getNodes()) if (user.getUserObject() == stored(User.class, name)) users.setSelectedNode(user);
            doubleClick(users.getJTree());
        }
        save(list);
        assertEquals("[jsmith, operator]", list.getItems().toString());

        // Deleting index 0, which is jsmith, leaves only operator.
        find(editor, ListBox.class, "listItems").setSelectedIndex(0);
        find(editor, FlatButton.class, "buttonDeleteItem").performClick();
        save(list);
        assertEquals("[operator]", list.getItems().toString());
        assertEquals(1, find(open(list), ListBox.class, "listItems").getItemCount());
    }

    /** Picks every stored object of the list's type through the set list's selector; gives the set list's tree. */
    private static TreeView selectAllInSetList(ActivityControl editor) throws Exception {
        // Passes the selector dialog's handler (Search, Select All, OK) before clicking
        // btnSelector, then returns the set list's tree, whose first node's children hold the
        // picked objects.
        SetList23 setList = find(editor, SetList23.class, "setList1");
        ShellFixture.onDialog(JDialog.class, selector -> {
            ShellFixture.find(selector, AbstractButton.class, "Search").doClick();
            ShellFixture.find(selector, AbstractButton.class, "Select All").doClick();
            ShellFixture.find(selector, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        });
        ShellFixture.edt(() -> { find(setList, FlatButton.class, "btnSelector").performClick(); return null; });
        return find(setList, TreeView.class, "tree");
    }

    @Test
    public void c6ListEditorKeepsAListWithoutDuplicatesFreeOfThem() throws Exception {
        DsList list = server().getListManager().create("Shift Crew");
        // Here duplicates are switched off on the list itself before it is opened, and two
        // double-clicks on jsmith still store a single item.
        list.setAllowDuplicates(false);
        ActivityControl editor = open(list);
        find(editor, ComboBox.class, "comboboxType").setSelectedItem(User.class);
        TreeView users = selectAllInSetList(editor);
        for (TreeNode user : users.getNodes()[0].getNodes()) if (user.getUserObject() == stored(User.class, "jsmith")) users.setSelectedNode(user);
        doubleClick(users.getJTree());
        doubleClick(users.getJTree());
        save(list);
        assertEquals("[jsmith]", list.getItems().toString());
    }

    @Test
    public void c8WorkInstructionEditorSavesTheFileTypeAndOpensTheFile() throws Exception {
        WorkInstruction instruction = stored(WorkInstruction.class, "Line Start-up");
        ActivityControl editor = open(instruction);
        assertTrue(editor instanceof WorkInstructionEditor23);
        // Index 1 of the file type combo box is saved as file type 2 and shows as PDF once
        // reopened.
        find(editor, ComboBox.class, "comboboxFileType").setSelectedIndex(1);
        find(editor, FlatButton.class, "buttonOpen").performClick();
        DocumentDisplayDialog shown = null;
        // Among all windows, the last showing DocumentDisplayDialog is taken as the one the Open
        // button displayed.
        for (Window w : Window.getWindows()) if (w instanceof DocumentDisplayDialog && w.isShowing()) shown = (DocumentDisplayDialog) w;
        assertNotNull(shown);
        assertEquals("Line Start-up", shown.getTitle());
        assertTrue(shown.getPane().getText().contains("Line start-up")); // the file, not its path
        // Disposed so the dialog no longer shows among the windows that later checks look through.
        shown.dispose();

        save(instruction);
        assertEquals(Integer.valueOf(2), instruction.getFileType());
        assertEquals("PDF", find(open(instruction), ComboBox.class, "comboboxFileType").getText());
    }

    @Test
    public void c9MaterialEditorSavesTheRevision() throws Exception {
        Part part = stored(Part.class, "P-300");
        ActivityControl editor = open(part);
        assertTrue(editor instanceof MaterialEditor23);
        type(editor, "editRevision", "B");
        type(editor, "editDescription", "Substitute, finer");
        save(part);

        assertEquals("B", part.getPartRevision());
        ActivityControl reopened = open(part);
        assertEquals("B", text(reopened, "editRevision"));
        assertEquals("Substitute, finer", text(reopened, "editDescription"));

        // a second revision of a stored part is stored beside the first
        Part revisionB = server().manager(Part.class).create("P-100");
        // Creating a new part named P-100 with revision B and saving it leaves the stored P-100
        // unchanged, with revision A.
        type(open(revisionB), "editRevision", "B");
        save(revisionB);
        assertEquals("A", stored(Part.class, "P-100").getPartRevision());
    }

    @Test
    public void c10ProcessBomEditorAddsAnAlternateGroupAndDeletesAnAlternate() throws Exception {
        ProcessBillOfMaterials bom = stored(ProcessBillOfMaterials.class, "Blend 100");
        ActivityControl editor = open(bom);
        assertTrue(editor instanceof PBOMEditor23);
        TreeView tree = find(editor, TreeView.class, "treeviewMain");
        TreeNode root = tree.getNodes()[0];
        TreeNode itemNode = (TreeNode) root.getChildAt(0);
        ProcessBomItem item = bom.getBomItems().get(0);
        // The root's first child carries the first BOM item itself, the same instance as in the
        // bill.
        assertSame(item, itemNode.getNodeObject());

        tree.setSelectedNode(itemNode);
        type(editor, "editBOMIName", "Base");
        // Typing the name updates the item at once, before any save.
        assertEquals(item.getName(), "Base");
        find(editor, FlatButton.class, "buttonAddAltGroup").performClick();
        // The new alternate group goes in at index 1, after the item's existing alternate.
        assertTrue(item.getAlternateParts().get(1) instanceof AlternatePartGroup);

        TreeNode alternates = (TreeNode) itemNode.getChildAt(0);
        // The item node's first child groups the alternates, and its first child is the existing
        // alternate part. Deleting that part leaves one alternate, the new group.
        TreeNode alternate = (TreeNode) alternates.getChildAt(0);
        assertTrue(alternate.getNodeObject() instanceof AlternatePart);
        tree.setSelectedNode(alternate);
        find(editor, FlatButton.class, "buttonDelItem").performClick();
        save(bom);

        assertEquals(1, item.getAlternateParts().size());
        TreeNode reopenedItem = (TreeNode) find(open(bom), TreeView.class, "treeviewMain").getNodes()[0].getChildAt(0);
        assertEquals("Base", ((ProcessBomItem) reopenedItem.getNodeObject()).getBomItemName());

        // Save As with a new revision stores a second bill beside the first, with its own items; the stored revision is refused
        ShellFixture shell = new ShellFixture();
        try {
            ProcessBillOfMaterials stored = stored(ProcessBillOfMaterials.class, "Blend 100");
            // Save As with revision 2 gives a stored bill, the original keeps revision 1, and the
            // new bill's items are distinct objects.
            ProcessBillOfMaterials revision2 = (ProcessBillOfMaterials) ShellFixture.edt(() -> shell.controller.saveAs(stored, "Blend 100", "2", null));
            assertFalse(revision2.isNew());
            assertEquals("1", stored.getRevision());
            assertTrue(revision2.getBomItems().get(0) != stored.getBomItems().get(0));
            try {
                // Save As with the original's name and revision 1 must throw AlleviaException with
                // this exact message; returning normally fails the test.
                ShellFixture.edt(() -> shell.controller.saveAs(stored, "Blend 100", "1", null));
                fail("the stored revision was saved again");
            } catch (AlleviaException e) {
                assertEquals("A ProcessBillOfMaterials named Blend 100 already exists", e.getMessage());
            }
        } finally {
            // Closes the shell fixture even when an assertion fails.
            shell.close();
        }
    }
}
