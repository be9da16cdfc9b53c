/*
 * Drives each task and definition editor as a user would and checks what reaches the stored
 * object. Each test fetches a seeded object with stored, shows its editor with open, and changes
 * named controls through find, type, leave and click. It then calls save and usually opens the
 * object again to read the values back. Tree and list selections run on the event thread through
 * SwingUtilities.invokeAndWait. Dialogs the editors raise are answered by handlers given to
 * ShellFixture.onDialog, and each handler is registered before the action that opens its dialog.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.Lot;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyEditor;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * D1-D7: each task and definition editor as the shell's editor task shows it (the EditorControl
 * of the object's type), editing a seeded object that is then saved and shown again, and the
 * rules the editors rest on (the filter editor's queries, the checks that show a message).
 */
public class TaskAndDefinitionEditorsTest {
    static {
        // Set in a static initializer, which runs when the class loads, so the property is in
        // place before any test method creates an editor.
        System.setProperty("stubs.dialogs", "yes");
    }

    /**
     * Calls focusLost directly on every focus listener of the field's text component, without
     * moving real focus, so an editor that writes text on focus loss does so now.
     */
    private static void leave(ActivityControl editor, String field) {
        Component c = find(editor, Edit.class, field).getTextComponent();
        for (FocusListener l : c.getFocusListeners()) l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
    }

    /**
     * Presses the named FlatButton through performClick, so its action runs the same way as after
     * a user click.
     */
    private static void click(ActivityControl editor, String button) { find(editor, FlatButton.class, button).performClick(); }

    /**
     * Scans the children in order by their toString text and returns the first match; when nothing
     * matches it throws AssertionError, so the test fails and names the missing text and the
     * parent.
     */
    private static DefaultMutableTreeNode child(Object parent, String text) {
        DefaultMutableTreeNode p = (DefaultMutableTreeNode) parent;
        for (int i = 0; i < p.getChildCount(); i++) if (text.equals(p.getChildAt(i).toString())) return (DefaultMutableTreeNode) p.getChildAt(i);
        throw new AssertionError("no node " + text + " under " + p);
    }

    /** Double-clicks the live-data tree's root, then the tag server shown under it, as a user does, and selects Plant/MixerA. */
    private static void browseToMixerA(ActivityControl editor) throws Exception {
        JTree tree = find(editor, TreeView.class, "liveDataTree").getJTree();
        // Row 0 is the root; its double click shows the tag server as row 1, which the second pass
        // double-clicks.
        for (int row = 0; row < 2; row++) {
            // Copies the loop counter, because the lambda below may only capture an effectively
            // final variable.
            int shown = row;
            // invokeAndWait runs the selection and the double click on the event thread and blocks
            // until both are done.
            SwingUtilities.invokeAndWait(() -> { tree.setSelectionRow(shown); doubleClick(tree); });
            // Runs before the next row is read, so the nodes that the double click adds are in
            // place.
            ShellFixture.idle();
        }
        // Row 1 is the tag server's node; Plant and then MixerA are looked up by their text, and
        // child throws if either is absent.
        DefaultMutableTreeNode mixer = child(child(tree.getPathForRow(1).getLastPathComponent(), "Plant"), "MixerA");
        SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(mixer.getPath())));
    }

    /**
     * The seeded task shows "Inspection" as its activity set; the three edited fields must all
     * survive a save and a second open.
     */
    @Test
    public void d1ActivitySetTaskEditorSavesTextsAndTheStopSetting() throws Exception {
        ActivitySetTask task = stored(ActivitySetTask.class, "Inspection Review");
        ActivityControl editor = open(task);
        assertEquals("Inspection", find(editor, SmartEdit.class, "smartEditActivitySet").getValue().toString());
        type(editor, "editShortDescription", "Inspect a mixer");
        find(editor, SmartEdit.class, "smartEditStoppable").setValue(Boolean.FALSE);
        type(editor, "editControlBackVarName", "Again");
        // The control-back name is only written on focus loss, so the test fires the loss before
        // it saves.
        leave(editor, "editControlBackVarName");
        save(task);

        ActivityControl reopened = open(task);
        assertEquals("Inspect a mixer", find(reopened, Edit.class, "editShortDescription").getText());
        assertEquals(Boolean.FALSE, find(reopened, SmartEdit.class, "smartEditStoppable").getValue());
        assertEquals("Again", find(reopened, Edit.class, "editControlBackVarName").getText());
        // Checks the model as well as the control, so the FALSE reached the task and not just the
        // SmartEdit.
        assertFalse(task.isStoppable());
        leave(reopened, "editControlBackVarName"); // writes the same text again: no change
        assertFalse(task.isChanged());
    }

    /**
     * The image goes to the masthead field that was clicked last, and the task then holds it as
     * display item 10.
     */
    @Test
    public void d1ActivitySetTaskEditorStoresTheMastheadImageDoubleClickedInTheSetList() throws Exception {
        ActivitySetTask task = stored(ActivitySetTask.class, "Inspection Review");
        ActivityControl editor = open(task);
        // Shows the DsImage "Inspection" in the set list, so the double click below has an entry
        // to act on.
        ShellFixture.choose(editor, DsImage.class, "Inspection");
        // a click on the left masthead image makes it the one a double click in the set list fills
        Component image = ((PropertyEditor) find(editor, SmartEdit.class, "smartEditLeftMastheadImage").getEditorSupportControl().getEditorSupport()).getCustomEditor();
        // A synthetic single click (click count 1) at point 5,5 of the custom editor, which is
        // enough to mark that field as the target.
        image.dispatchEvent(new MouseEvent(image, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        ShellFixture.doubleClick(editor, "Inspection");
        save(task);

        // The left masthead is expected to be stored as display item 10 of the task.
        assertEquals(stored(DsImage.class, "Inspection"), task.getDisplayItem((short) 10).getImage());
    }

    /**
     * The grid keeps one row per task item; an added class becomes a new item, while a class name
     * that does not load is dropped.
     */
    @Test
    public void d2EditorTaskEditorAddsAClassAndDropsOneThatDoesNotLoad() throws Exception {
        EditorTask task = stored(EditorTask.class, "Definitions");
        // The item count is taken before any edit, so each later check compares against the seeded
        // number.
        int items = task.getTaskItems().size();
        ActivityControl editor = open(task);
        DsGrid grid = find(editor, DsGrid.class, "dsGridEditorItemConfiguration");
        assertEquals(items, grid.getNumberOfRows());

        // the add button offers the editable classes in the new row
        click(editor, "buttonAddClass");
        // The add button appends its row at the bottom, so the last index is the new row.
        int row = grid.getNumberOfRows() - 1;
        ComboBox classes = (ComboBox) grid.getCellControl(row, 0);
        assertTrue(Arrays.asList(classes.getItems()).contains(User.class.getName()));
        classes.setSelectedItem(User.class.getName());
        // setValueAt with null ends the cell's edit; the value kept comes from the combo box, as
        // the item count then shows.
        grid.getJTable().setValueAt(null, row, 0);
        assertEquals(items + 1, task.getTaskItems().size());

        // a typed name of no class is not kept
        click(editor, "buttonEnterClass");
        row = grid.getNumberOfRows() - 1;
        ((Edit) grid.getCellControl(row, 0)).setText("com.example.NoSuchClass");
        grid.getJTable().setValueAt(null, row, 0);
        // Still one more than the seed, since the unknown class added no item.
        assertEquals(items + 1, task.getTaskItems().size());
        save(task);

        DsGrid reopened = find(open(task), DsGrid.class, "dsGridEditorItemConfiguration");
        assertEquals(items + 1, reopened.getNumberOfRows());
        // The new item follows the seeded rows, so with items rows before it, its 0-based row
        // index is items.
        assertEquals(User.class.getName(), reopened.getCellText(items, 0));
    }

    @Test
    public void d2EditorTaskEditorHidesItsParameterTabByDefault() throws Exception {
        ActivityControl editor = open(stored(EditorTask.class, "Master Data"));
        // An empty configuration array stands for no configuration at all, and in that case the
        // Parameters tab must not be shown.
        editor.setConfiguration(new ConfigurationItem[0]);
        for (TabPage page : find(editor, TabControl.class, "tabcontrolForm").getTabs()) {
            // The page name is the assertion message, so a failure shows which tab was found.
            assertFalse(page.getName(), "tabpageParameters".equals(page.getName()));
        }
    }

    @Test
    public void d2EditorTaskEditorSetsAnItemsPrivilegeDoubleClickedInTheSetList() throws Exception {
        EditorTask task = stored(EditorTask.class, "Master Data");
        ActivityControl editor = open(task);
        DsGrid grid = find(editor, DsGrid.class, "dsGridEditorItemConfiguration");
        // Selects the DsList row; if more than one row has that class, the last one stays
        // selected.
        for (int row = 0; row < grid.getNumberOfRows(); row++) if (DsList.class.getName().equals(grid.getCellText(row, 0))) grid.setSelectedRow(row);
        ShellFixture.choose(editor, AccessPrivilege.class, "Release Batch");
        // a click on the Create Privilege field makes it the one a double click in the set list fills
        Component field = ((PropertyEditor) find(editor, SmartEdit.class, "smartEditCreatePrivilege").getEditorSupportControl().getEditorSupport()).getCustomEditor();
        field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
        ShellFixture.doubleClick(editor, "Release Batch");
        save(task);

        TaskItem lists = null;
        // Finds the DsList item the same way as the row search, keeping the last match.
        for (TaskItem item : task.getTaskItems()) if (DsList.class.getName().equals(item.getClassName())) lists = item;
        // In this test the Create Privilege field is expected to be stored as the item's first
        // access privilege.
        assertEquals(stored(AccessPrivilege.class, "Release Batch"), lists.getAccessPrivilege1());
    }

    @Test
    public void d2EditorTaskEditorGivenASecondTaskShowsItWhenTheFirstIsSaved() throws Exception {
        EditorTask first = stored(EditorTask.class, "Definitions");
        ActivityControl editor = open(first);
        // Hands the editor a second task while the first is still being edited; the editor shows
        // it only after the first is saved.
        editor.setInputItem("EditorTask Object", stored(EditorTask.class, "Master Data"));
        save(first);
        assertEquals("Master Data", find(editor, Edit.class, "editName").getText());
    }

    @Test
    public void d3FormTaskEditorDeletesAForm() throws Exception {
        FormTask task = stored(FormTask.class, "Overview Forms");
        ActivityControl editor = open(task);
        DsGrid grid = find(editor, DsGrid.class, "dsGridEditorItemConfiguration");
        // Row 1 holds "Details", the form to delete; after the save only "Overview" is left, at
        // row 0.
        assertEquals("Details", grid.getCellText(1, 0));
        type(editor, "editShortDescription", "Overview and details");
        grid.setSelectedRow(1);
        click(editor, "buttonDeleteForm");
        save(task);

        ActivityControl reopened = open(task);
        assertEquals("Overview and details", find(reopened, Edit.class, "editShortDescription").getText());
        DsGrid forms = find(reopened, DsGrid.class, "dsGridEditorItemConfiguration");
        assertEquals(1, forms.getNumberOfRows());
        assertEquals("Overview", forms.getCellText(0, 0));
    }

    /**
     * The seeded group has two tasks, and its start task is "Definitions".
     */
    @Test
    public void d4TaskGroupEditorAddsATaskFromTheTaskDialogAndKeepsTheStartTask() throws Exception {
        TaskGroup group = stored(TaskGroup.class, "Definitions");
        ActivityControl editor = open(group);
        ComboBox startup = find(editor, ComboBox.class, "comboBoxStartup");
        assertEquals("Definitions", String.valueOf(startup.getSelectedItem()));
        assertEquals("Definitions", group.getStartTask().getName());

        // a double click on the task grid opens the task dialog; the task picked is added
        DsGrid grid = find(editor, DsGrid.class, "dsGridEditorItemConfiguration");
        // Registered before the double click that opens the dialog; the handler picks Editor
        // Tasks, then Master Data, and presses OK.
        ShellFixture.onDialog(JDialog.class, dialog -> {
            JTree tree = ShellFixture.find(dialog, JTree.class, null);
            DefaultMutableTreeNode editorTasks = child(tree.getModel().getRoot(), "Editor Tasks");
            tree.setSelectionPath(new TreePath(child(editorTasks, "Master Data").getPath()));
            ShellFixture.find(dialog, AbstractButton.class, "OK").doClick();
        });
        doubleClick(grid.getJTable());
        // Two seeded tasks plus the one picked give 3; column 1 of the third row holds the task
        // name.
        assertEquals(3, group.getTaskCount());
        assertEquals("Master Data", grid.getCellText(2, 1));
        // Index 3 is expected to be the added task, which the reopened start combo confirms as
        // Master Data.
        startup.setSelectedIndex(3);
        save(group);

        ActivityControl reopened = open(group);
        DsGrid tasks = find(reopened, DsGrid.class, "dsGridEditorItemConfiguration");
        assertEquals(3, tasks.getNumberOfRows());
        // In the stored group, column 0 holds the task's position "3" and column 3 holds its kind,
        // "EDITOR".
        assertEquals("3", tasks.getCellText(2, 0));
        assertEquals("EDITOR", tasks.getCellText(2, 3));
        assertEquals("Master Data", String.valueOf(find(reopened, ComboBox.class, "comboBoxStartup").getSelectedItem()));
    }

    /**
     * The seeded filter matches two lots of the Production category, ordered by name descending.
     */
    @Test
    public void d5FilterEditorTestTabRunsTheFilterAndAddsAStateQuery() throws Exception {
        NamedFilter filter = stored(NamedFilter.class, "Production Lots");
        ActivityControl editor = open(filter);
        FlatLabel count = find(editor, FlatLabel.class, "labelCount");
        DsGrid result = find(editor, DsGrid.class, "dsGridTestResult");

        // the test tab runs the filter on the store: the lots of the category, by name descending
        click(editor, "buttonExec");
        // The label reports the count with this exact wording.
        assertEquals("2 row found", count.getText());
        type(editor, "editColumns", "NAME, CATEGORY");
        click(editor, "buttonGetArratData");
        // Descending by name puts LOT-002 first; column 1 holds CATEGORY, as listed in
        // editColumns.
        assertEquals("LOT-002", result.getCellText(0, 0));
        assertEquals("LOT-001", result.getCellText(1, 0));
        assertEquals("Production", result.getCellText(1, 1));

        // no column given: the check's message
        type(editor, "editColumns", "");
        click(editor, "buttonGetArratData");
        assertEquals("No Column(s) specified.", count.getText());

        // AND the lots whose current status state is On Hold (the states come from the store's SQL)
        click(editor, "buttonAddQueryForCurrentState");
        ComboBox relation = find(editor, ComboBox.class, "comboBoxFSMRelationName");
        ComboBox state = find(editor, ComboBox.class, "comboBoxValue");
        // The relation combo starts with a blank entry (null) before the single relation,
        // "status".
        assertEquals(Arrays.asList(null, "status"), Arrays.asList(relation.getItems()));
        assertEquals(Arrays.asList("On Hold", "Released"), Arrays.asList(state.getItems()));
        relation.setSelectedItem("status");
        state.setSelectedItem("On Hold");
        click(editor, "buttonAddQueryForCurrentStateOK");
        // Confirming the state query must mark the filter changed, or save might store nothing.
        assertTrue(filter.isChanged());
        save(filter);

        ActivityControl reopened = open(filter);
        click(reopened, "buttonExec");
        assertEquals("1 row found", find(reopened, FlatLabel.class, "labelCount").getText());
        // Of the two Production lots, only LOT-002 is On Hold, so exec returns it alone.
        assertEquals(Arrays.asList(stored(Lot.class, "LOT-002")), filter.exec());
        // The first node under the tree's top is the filter's root; its first child is the new
        // state query.
        TreeNode root = find(reopened, TreeView.class, "treeViewFilter").getTopNode().getNodes()[0];
        assertEquals("ObjectStateFilter", root.getNodes()[0].getText());
    }

    /**
     * The seeded filter matches only LOT-003; an OR branch adds the lots it matches to that
     * result.
     */
    @Test
    public void d5FilterEditorOrQueryAddsTheObjectsOfItsBranch() throws Exception {
        NamedFilter filter = stored(NamedFilter.class, "Rework Lots");
        ActivityControl editor = open(filter);
        assertEquals(Arrays.asList("LOT-003"), names(filter.exec()));

        // an OR branch starts with no criteria: it passes every lot
        click(editor, "buttonAddOrQuery");
        // All three seeded lots pass, because an OR branch with no criteria excludes nothing.
        assertEquals(3, filter.exec().size());

        // a criterion on the branch: its column, then its relation and value in the grid
        click(editor, "buttonAdd");
        DsGrid search = find(editor, DsGrid.class, "dsGridSearch");
        ((ComboBox) search.getCellControl(0, 0)).setSelectedItem("NAME");
        search.setSelectedRow(0);
        search.getJTable().setValueAt(null, 0, 0);
        ((ComboBox) search.getCellControl(0, 1)).setSelectedItem("EQUAL_TO");
        search.setSelectedRow(0);
        search.getJTable().setValueAt(null, 0, 1);
        ((SmartEdit) search.getCellControl(0, 2)).setValue("LOT-001");
        search.setSelectedRow(0);
        search.getJTable().setValueAt(null, 0, 2);
        // The branch adds LOT-001 to the original LOT-003, in the order exec returns them.
        assertEquals(Arrays.asList("LOT-001", "LOT-003"), names(filter.exec()));

        // removing the branch leaves the filter as it was
        click(editor, "buttonRemoveQuery");
        assertEquals(Arrays.asList("LOT-003"), names(filter.exec()));
    }

    /**
     * Maps each object to its name in list order; an object that is not Keyed throws
     * ClassCastException.
     */
    private static java.util.List<String> names(java.util.List<?> objects) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (Object o : objects) names.add(((Keyed) o).getName());
        return names;
    }

    @Test
    public void d6TemplateEditorSetsTokensAndShowsABrowsedItem() throws Exception {
        // The seeded template's tokens are PLC, OBJECT, FUNCTION and ITEM.
        LDTemplate template = stored(LDTemplate.class, "Equipment Tag");
        ActivityControl editor = open(template);
        Edit text = find(editor, Edit.class, "editTemplateString");
        assertEquals("<PLC>.<OBJECT>_<FUNCTION>.<ITEM>", text.getText());

        // the production line token and its literal
        ((JCheckBox) find(editor, FlatCheckBox.class, "checkBoxProductionLine").getNativeComponent()).doClick();
        type(editor, "editProductionLine", "/");
        click(editor, "buttonProductionLine");
        // The PRODUCTION_LINE token goes straight after "<PLC>.", followed by the typed "/"
        // literal.
        assertEquals("<PLC>.<PRODUCTION_LINE>/<OBJECT>_<FUNCTION>.<ITEM>", text.getText());
        save(template);
        assertEquals("<PLC>.<PRODUCTION_LINE>/<OBJECT>_<FUNCTION>.<ITEM>", template.getDefinition());
        // A fresh editor shows the same stored text, so the saved definition and the displayed one
        // agree.
        assertEquals(text.getText(), find(open(template), Edit.class, "editTemplateString").getText());

        // the browse tree: the tag server's branches, an item's full name as the sample
        browseToMixerA(editor);
        ListBox items = find(editor, ListBox.class, "itemList");
        SwingUtilities.invokeAndWait(() -> items.setSelectedIndex(0));
        // The sample item ID is the browsed path, Plant/MixerA/, followed by the first item's
        // text.
        assertEquals("Plant/MixerA/" + items.getItem(0), find(editor, Edit.class, "editSampleLDItemID").getText());
    }

    @Test
    public void d7TagSetDefinitionEditorAddsATagDefinitionAndRefusesABadName() throws Exception {
        LDTagSetDefinition definition = stored(LDTagSetDefinition.class, "Motor");
        ActivityControl editor = open(definition);
        DsGrid tagDefinitions = find(editor, DsGrid.class, "dsGridTagDef");
        // The seed has two tag definitions; the add button appends a third with a generated name.
        assertEquals(2, tagDefinitions.getNumberOfRows());
        click(editor, "buttonAddTagDefinition");
        assertEquals(3, tagDefinitions.getNumberOfRows());

        // a name with a space: the check's message, and the name stays
        String[] message = new String[1];
        // Registered before the rename that raises the message; the handler copies the text and
        // closes the dialog with OK.
        ShellFixture.onDialog(JDialog.class, dialog -> {
            message[0] = String.valueOf(ShellFixture.find(dialog, JOptionPane.class, null).getMessage());
            ShellFixture.find(dialog, AbstractButton.class, "OK").doClick();
        });
        tagDefinitions.setSelectedRow(2);
        ((Edit) tagDefinitions.getCellControl(2, 0)).setText("bad name");
        tagDefinitions.getJTable().setValueAt(null, 2, 0);
        // Reads the generated name after the refused rename, to check below that it was kept and
        // later replaced.
        String generated = definition.getTagDefinitions().get(2).getName();
        assertTrue(message[0], message[0].startsWith("A Tag Definition Name must have only"));
        assertFalse("bad name".equals(generated));

        ((Edit) tagDefinitions.getCellControl(2, 0)).setText("Current");
        tagDefinitions.getJTable().setValueAt(null, 2, 0);
        save(definition);
        assertNotNull(definition.getTagDefinitionByName("Current"));
        // Renaming to "Current" replaces the generated name, so no definition with the old name is
        // left.
        assertNull(definition.getTagDefinitionByName(generated));
        // Tag set Motor1 gains a tag for the new definition, giving it 3.
        assertEquals(3, definition.getTagSetByName("Motor1").getTags().size());
        assertEquals("Current", find(open(definition), DsGrid.class, "dsGridTagDef").getCellText(2, 0));
        // The store hands back the same instance that was edited and saved.
        assertSame(definition, stored(LDTagSetDefinition.class, "Motor"));

        // an item browsed to in the live-data tree becomes a tag definition of its name
        browseToMixerA(editor);
        ListBox items = find(editor, ListBox.class, "itemList");
        // Selects the item whose text is "Temperature"; get throws if the list has no such item.
        SwingUtilities.invokeAndWait(() -> items.setSelectedItem(Arrays.stream(items.getItems()).filter(i -> i.toString().equals("Temperature")).findFirst().get()));
        click(editor, "buttonAddTagDefUsingLDItem");
        assertNotNull(definition.getTagDefinitionByName("Temperature"));
    }
}
