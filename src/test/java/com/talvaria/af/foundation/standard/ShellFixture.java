package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.launcher.ShellLauncher;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationListBox;
import com.talvaria.af.foundation.TaskNavigationView;
import com.talvaria.af.ui.control.SetList23;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/** Starts the shell as its users do (the launcher's window and form script) and drives it. */
public class ShellFixture {
    public final JFrame frame;
    public final StandardController controller;

    static {
        // dialogs of the host's functions answer themselves; the host's home (logs) is a temporary folder
        System.setProperty("stubs.dialogs", "yes");
        try {
            if (System.getProperty("stubs.home") == null) System.setProperty("stubs.home", Files.createTempDirectory("shell-home").toString());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ShellFixture() throws Exception {
        frame = edt(() -> ShellLauncher.start("standard"));
        edt(() -> { frame.setVisible(true); return null; });
        controller = (StandardController) FoundationController.getDefaultInstance();
        idle();
    }

    public static ServerImpl server() { return ServerImpl.getDefaultServer(); }

    public static <T> T edt(Callable<T> work) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(work.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    /** Lets the event thread finish the work queued so far (twice: work queued by that work too). */
    public static void idle() throws Exception {
        for (int i = 0; i < 3; i++) SwingUtilities.invokeAndWait(() -> { });
    }

    public StandardTaskGroupView taskGroupView() { return (StandardTaskGroupView) controller.getTaskGroupView(); }

    /** Selects the task in the runnable list (as a user does) and returns the view running it. */
    public TaskNavigationView runTask(String taskName) throws Exception {
        edt(() -> {
            for (FoundationListBox list : taskGroupView().runnableList) {
                for (int i = 0; i < list.getItemCount(); i++) {
                    if (((TaskWrapper) list.getItem(i)).getTask().getName().equals(taskName)) {
                        list.setSelectedIndex(i);
                        return null;
                    }
                }
            }
            throw new IllegalArgumentException("no task " + taskName);
        });
        idle();
        return taskGroupView().runningTaskNavigationView;
    }

    public void close() throws Exception {
        edt(() -> { frame.dispose(); return null; });
    }

    /** Answers the next modal dialog: types the text (when given) and presses the button. */
    public static Thread answerDialog(String text, String button) {
        return onDialog(JDialog.class, w -> {
            JTextField field = find(w, JTextField.class, null);
            if (text != null && field != null) field.setText(text);
            AbstractButton b = find(w, AbstractButton.class, button);
            if (b != null) b.doClick();
        });
    }

    /** Works on the next modal dialog that is, or holds, a component of the type (on the event thread). */
    public static <T extends Component> Thread onDialog(Class<T> type, Consumer<T> work) {
        Thread t = new Thread(() -> {
            for (int tries = 0; tries < 200; tries++) {
                for (Window w : Window.getWindows()) {
                    T found = !(w instanceof JDialog) || !w.isShowing() ? null : type.isInstance(w) ? type.cast(w) : find(w, type);
                    if (found != null) {
                        SwingUtilities.invokeLater(() -> work.accept(found));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Waits for a modal dialog to show (up to 10 s). */
    public static JDialog dialog() throws InterruptedException {
        for (int tries = 0; tries < 200; tries++) {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    /** The first component of the type in the container. */
    public static <T extends Component> T find(Container c, Class<T> type) { return find(c, type, null); }

    /** The first component of the type in the container; a button also by its text, when given. */
    public static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Chooses the object in the selector of the set list in the control (type, search, tick, OK). */
    public static void choose(CContainer in, Class<?> type, String name) throws Exception {
        onDialog(JTable.class, table -> {
            Window w = SwingUtilities.getWindowAncestor(table);
            find(w, JComboBox.class).setSelectedItem(type);
            find(w, AbstractButton.class, "Search").doClick();
            for (int row = 0; row < table.getRowCount(); row++) if (name.equals(table.getValueAt(row, 1))) table.setValueAt(Boolean.TRUE, row, 0);
            ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, table)).setValue(JOptionPane.OK_OPTION);
        });
        edt(() -> { in.findNamedControl(SetList23.class, null).findNamedControl(FlatButton.class, "btnSelector").performClick(); return null; });
        idle();
    }

    /** Double-clicks the object's node in the set list in the control. */
    public static void doubleClick(CContainer in, String name) throws Exception {
        edt(() -> {
            TreeView tree = in.findNamedControl(SetList23.class, null).findNamedControl(TreeView.class, "tree");
            tree.setSelectedNode(setListNode(in, name));
            JTree jtree = tree.getJTree();
            Rectangle r = jtree.getPathBounds(jtree.getSelectionPath());
            jtree.dispatchEvent(new MouseEvent(jtree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
            return null;
        });
        idle();
    }

    /** The object's node in the set list in the control. */
    public static TreeNode setListNode(CContainer in, String name) {
        for (TreeNode group : in.findNamedControl(SetList23.class, null).findNamedControl(TreeView.class, "tree").getRoot().getNodes()) {
            for (TreeNode node : group.getNodes()) if (name.equals(String.valueOf(node.getUserObject()))) return node;
        }
        throw new AssertionError("no " + name + " in the set list");
    }
}
