/*
 * Opens a task and a task group in the editors the shell creates, each hosted in a started panel
 * on the event thread, and checks both the property pane and the editor holder beside it. Helpers
 * search the Swing tree for a component by type and text and type a value into the property table.
 * One test saves a changed property and reopens the task, and another rebinds the editor to a
 * second task.
 */
package com.talvaria.af.foundation.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.IEditor;
import com.talvaria.af.foundation.standard.ShellFixture;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** D8: the shell edits a task and a task group in the foundation's editors: the task's editor beside a property pane. */
public class FoundationTaskEditorsTest {

    /**
     * Depth-first search that returns the first component of the type whose text matches, or any
     * component of the type when text is null; with a text, the type must be a text component
     * kind, because the child is cast to JTextComponent.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JTextComponent) child).getText()))) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The editor the shell makes for the object, started in a panel as the work area starts it. */
    private static CControl open(ShellFixture shell, Object object) throws Exception {
        return ShellFixture.edt(() -> {
            CControl editor = shell.controller.createEditorForObject(object);
            Panel host = new Panel();
            // The host panel is started before the editor is added to it.
            host.startControl(false);
            host.add(editor);
            return editor;
        });
    }

    /** Types a value into the property pane's row of the property. */
    private static void setProperty(FoundationTaskEditor editor, String property, String value) {
        // Rows hold a property name in column 0 and its value in column 1; the first row naming
        // the property is set, and a missing property fails the test.
        JTable table = find((Container) editor.propertyPane.getNativeComponent(), JTable.class, null);
        for (int r = 0; r < table.getRowCount(); r++) {
            if (property.equals(table.getValueAt(r, 0))) {
                table.setValueAt(value, r, 1);
                return;
            }
        }
        throw new AssertionError("no property " + property);
    }

    @Test
    public void theShellEditsATaskBesideItsPropertyPane() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            EditorTask task = ShellFixture.server().manager(EditorTask.class).getObject("Definitions");
            FoundationTaskEditor editor = (FoundationTaskEditor) open(shell, task);
            // For an EditorTask the shell makes the editor-task kind of task editor.
            assertTrue(editor instanceof FoundationEditorTaskEditor);
            assertSame(task, editor.propertyPane.getObject());
            // The holder panel's first child is the task's own editor.
            Component taskEditor = editor.editorHolderPanel.getJComponent().getComponent(0);
            assertTrue(taskEditor instanceof IEditor);
            // the task's own editor shows the task
            assertNotNull(find((Container) taskEditor, JTextComponent.class, "Definitions"));

            // The property is set on the event thread, then the task is saved, so a freshly opened
            // editor shows the new tooltip.
            ShellFixture.edt(() -> { setProperty(editor, "toolTip", "Edit the definitions"); return null; });
            assertTrue(task.save().isOk());
            FoundationTaskEditor reopened = (FoundationTaskEditor) open(shell, task);
            assertNotNull(find((Container) reopened.editorHolderPanel.getJComponent(), JTextComponent.class, "Edit the definitions"));
        } finally {
            // The shell is closed even when a check fails.
            shell.close();
        }
    }

    @Test
    public void anotherTaskReplacesTheTasksEditor() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            FoundationTaskEditor editor = (FoundationTaskEditor) open(shell, ShellFixture.server().manager(EditorTask.class).getObject("Definitions"));
            ShellFixture.edt(() -> { editor.setObject(ShellFixture.server().manager(EditorTask.class).getObject("Master Data")); return null; });
            // After setObject the holder has one child, so the first task's editor was replaced
            // rather than kept beside the new one.
            assertEquals(1, editor.editorHolderPanel.getJComponent().getComponentCount());
            assertNotNull(find(editor.editorHolderPanel.getJComponent(), JTextComponent.class, "Master Data"));
        } finally {
            shell.close();
        }
    }

    @Test
    public void theShellEditsATaskGroupBesideItsPropertyPane() throws Exception {
        ShellFixture shell = new ShellFixture();
        try {
            TaskGroup group = ShellFixture.server().manager(TaskGroup.class).getObject("Definitions");
            FoundationTaskGroupEditor editor = (FoundationTaskGroupEditor) open(shell, group);
            assertSame(group, editor.propertyPane.getObject());
            assertNotNull(find((Container) editor.editorHolderPanel.getJComponent(), JTextComponent.class, "Definitions"));
            // The group editor reports the group it was opened on.
            assertEquals(group, editor.getObject());
        } finally {
            shell.close();
        }
    }
}
