/*
 * Drives the StdEx shell that the launcher starts with "stdex", using ShellFixture's edt and idle
 * for event-thread work. The constructor starts and shows the frame and then takes the controller
 * from FoundationController's default instance. runTask selects a task in the task group tree, and
 * select, click and editor act on the navigation view of an editor task. answer runs a daemon
 * thread that waits for dialogs by title, one step at a time; find and press locate and press
 * components, and log captures what a piece of work writes to standard error. Calls that start UI
 * work end with idle, so the work queued on the event thread is done before the caller reads any
 * state.
 */
package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.launcher.ShellLauncher;
import com.allevia.compatibility.ui.Form;
import com.talvaria.af.foundation.FormView;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.TaskNavigationView;
import com.talvaria.af.foundation.standard.EditorTreeNode;
import com.talvaria.af.foundation.standard.EditorTreeUserObject;
import com.talvaria.af.foundation.standard.ShellFixture;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/** Starts the StdEx shell as its users do (the launcher with "stdex") and drives it. */
public class StdExFixture {
    public final JFrame frame;
    public final StdExController controller;

    /**
     * The launcher is called on the event thread and the frame is shown in a second call; the
     * controller is read after both, so the default instance is the one this launch produced.
     */
    public StdExFixture() throws Exception {
        frame = ShellFixture.edt(() -> ShellLauncher.start("stdex"));
        ShellFixture.edt(() -> { frame.setVisible(true); return null; });
        // The cast fails if the default instance is not a StdExController, for example if another
        // kind of shell started last.
        controller = (StdExController) FoundationController.getDefaultInstance();
        // The idle call lets the work queued during start-up finish before a test acts on the
        // shell.
        ShellFixture.idle();
    }

    public StdExTaskGroupView taskGroupView() { return (StdExTaskGroupView) controller.getTaskGroupView(); }

    public StdExEditorNavigationView runEditorTask(String taskName) throws Exception {
        // The cast fails with ClassCastException when the named task runs a view of another kind.
        return (StdExEditorNavigationView) runTask(taskName);
    }

    /** The form a form task shows. */
    public Form runFormTask(String taskName) throws Exception {
        StdExFormTaskNavigationView view = (StdExFormTaskNavigationView) runTask(taskName);
        // The current card of the work area is taken to be a FormView; its embedded form supplies
        // the DsForm that is returned.
        return ShellFixture.edt(() -> ((FormView) view.workAreaView.getCurrentCard()).getEmbeddedForm().getDsForm());
    }

    /** Selects the task in the task group tree (as a user does) and returns the view running it. */
    public TaskNavigationView runTask(String taskName) throws Exception {
        ShellFixture.edt(() -> {
            // JTree.getRowCount counts only visible rows, so a task under a collapsed node is not
            // found and leads to the exception below.
            JTree tree = taskGroupView().taskGroupTree.getJTree();
            for (int i = 0; i < tree.getRowCount(); i++) {
                TreePath p = tree.getPathForRow(i);
                // The last component of every visible row is cast to TreeNodeAdapter; only rows
                // whose user object is a Task with the exact name are selected.
                Object user = ((StdExTaskGroupView.TreeNodeAdapter) p.getLastPathComponent()).getUserObject();
                if (user instanceof Task && ((Task) user).getName().equals(taskName)) {
                    tree.setSelectionPath(p);
                    return null;
                }
            }
            // The exception is thrown on the event thread, and ShellFixture.edt throws it again on
            // the caller's thread.
            throw new IllegalArgumentException("no task " + taskName);
        });
        ShellFixture.idle();
        // Read after idle, so the view is the one the selection has just started.
        return taskGroupView().runningTaskNavigationView;
    }

    /** Selects the node of the object under the node of its type (expanding that). */
    public static EditorTreeNode select(StdExEditorNavigationView view, String className, String name) throws Exception {
        // Only type nodes whose task item class name equals className are searched, for example
        // Area.class.getName(). Each such node is expanded before its children are counted, and a
        // child matches when String.valueOf of its data object equals the name. The first match is
        // selected and returned.
        EditorTreeNode node = ShellFixture.edt(() -> {
            EditorTreeNode root = view.editorTree.getRootNode();
            for (int i = 0; i < root.getChildCount(); i++) {
                EditorTreeNode type = (EditorTreeNode) root.getChildAt(i);
                if (!((EditorTreeUserObject) type.getUserObject()).getTaskItem().getClassName().equals(className)) continue;
                type.expand();
                for (int j = 0; j < type.getChildCount(); j++) {
                    EditorTreeNode n = (EditorTreeNode) type.getChildAt(j);
                    if (String.valueOf(n.getDataObject()).equals(name)) {
                        view.editorTree.setSelectedNode(n);
                        return n;
                    }
                }
            }
            throw new AssertionError("no " + className + " " + name);
        });
        ShellFixture.idle();
        return node;
    }

    /** Presses a toolbar button of the editor task's view: save, saveAs, delete, refresh, xref, export, import, about, help. */
    public static void click(StdExEditorNavigationView view, String button) throws Exception {
        // The map is built on each call from the view's current buttons; a name not in it yields
        // null, and the cast and call then throw NullPointerException on the event thread.
        java.util.Map<String, com.allevia.compatibility.ui.CControl> buttons = new java.util.HashMap<String, com.allevia.compatibility.ui.CControl>();
        buttons.put("edit", view.editButton);
        buttons.put("save", view.saveButton);
        buttons.put("saveAs", view.saveAsButton);
        buttons.put("delete", view.deleteButton);
        buttons.put("refresh", view.refreshButton);
        buttons.put("xref", view.xrefButton);
        buttons.put("export", view.exportButton);
        buttons.put("import", view.importButton);
        buttons.put("about", view.aboutButton);
        buttons.put("help", view.helpButton);
        // Every button here is cast to FlatButton so it can be clicked through performClick.
        ShellFixture.edt(() -> { ((com.allevia.compatibility.ui.FlatButton) buttons.get(button)).performClick(); return null; });
        ShellFixture.idle();
    }

    /** The object's editor control the view shows (directly, or in the form registered as the type's editor, itself or in its EditorControl). */
    public static com.allevia.compatibility.ui.CComponent editor(StdExEditorNavigationView view) {
        // When the shown control is an embedded form, the control named "editor" is taken from its
        // DsForm.
        com.allevia.compatibility.ui.CComponent shown = view.editorView.getEditor();
        if (shown instanceof com.talvaria.af.foundation.FoundationEmbeddedForm) {
            shown = ((com.talvaria.af.foundation.FoundationEmbeddedForm) shown).getDsForm().findNamedControl(com.allevia.compatibility.ui.CComponent.class, "editor");
        }
        // When that control is an EditorControl, the first control of its editor form is returned;
        // otherwise the control found so far is returned.
        return shown instanceof com.allevia.compatibility.ui.controls.EditorControl ? ((com.allevia.compatibility.ui.controls.EditorControl) shown).getEditorForm().getControls()[0] : shown;
    }

    public void close() throws Exception {
        ShellFixture.edt(() -> { frame.dispose(); return null; });
    }

    /**
     * Answers the modal dialogs to come, in order: each step waits for a showing dialog of its
     * title and then acts on it on the event thread (reads it, fills it, presses its buttons).
     */
    @SafeVarargs
    public static Thread answer(String[] titles, Consumer<JDialog>... steps) {
        // For each step, the thread polls up to 400 times every 25 ms, about 10 s, for a showing
        // JDialog titled titles[s]; when none shows up, the thread ends and the later steps are
        // skipped. titles must have at least as many entries as steps.
        Thread t = new Thread(() -> {
            for (int s = 0; s < steps.length; s++) {
                JDialog dialog = null;
                for (int tries = 0; tries < 400 && dialog == null; tries++) {
                    for (Window w : Window.getWindows()) {
                        // When several showing dialogs carry the title, the last one that
                        // getWindows lists is used.
                        if (w instanceof JDialog && w.isShowing() && titles[s].equals(((JDialog) w).getTitle())) dialog = (JDialog) w;
                    }
                    if (dialog == null) sleep(25);
                }
                if (dialog == null) return;
                final JDialog d = dialog;
                final Consumer<JDialog> step = steps[s];
                try {
                    // invokeAndWait lets the step finish on the event thread before this thread
                    // looks at whether the dialog has closed.
                    SwingUtilities.invokeAndWait(() -> step.accept(d));
                } catch (Exception e) {
                    // A failure in a step ends only this background thread; the test sees it
                    // through the state the step should have set.
                    throw new IllegalStateException(e);
                }
                // The thread waits up to about 10 s for the dialog to close, so a later step with
                // the same title does not act on this dialog again.
                for (int tries = 0; tries < 400 && d.isShowing(); tries++) sleep(25);
            }
        });
        // As a daemon, a watcher that is still waiting does not keep the JVM running after the
        // tests.
        t.setDaemon(true);
        t.start();
        return t;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, but the polling loops that call this keep going.
            Thread.currentThread().interrupt();
        }
    }

    /** The first component of the type (and name, when given) in the container. */
    public static <T extends Component> T find(Container c, Class<T> type, String name) {
        for (Component child : c.getComponents()) {
            // A component matches by type and, when a name is given, by its component name or, for
            // a button, by its text. The search is depth first: a child's descendants are searched
            // before its later siblings.
            if (type.isInstance(child) && (name == null || name.equals(child.getName())
                    || child instanceof AbstractButton && name.equals(((AbstractButton) child).getText()))) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * find returns null when no button matches, so the press then throws NullPointerException.
     */
    public static void press(Container c, String button) { find(c, AbstractButton.class, button).doClick(); }

    /** What the work wrote to the event log (standard error). */
    public interface Work { void run() throws Exception; }

    /**
     * Standard error is swapped for an auto-flushing stream into a buffer and restored in finally,
     * even when the work throws. Output from any thread during that time is captured, and the
     * bytes are decoded with the platform's default charset.
     */
    public static String log(Work work) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try {
            work.run();
        } finally {
            System.setErr(err);
        }
        return bytes.toString();
    }
}
