package com.talvaria.af.ui.control;

import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.talvaria.af.foundation.FormView;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.standard.TaskItemWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Starts the shell, runs the form task "Building Blocks" and shows one of its seeded forms. */
public class BuildingBlocksFixture {
    public final ShellFixture shell;
    private final Object view;

    public BuildingBlocksFixture() throws Exception {
        shell = new ShellFixture();
        view = shell.runTask("Building Blocks");
    }

    /** Selects the form in the task's form list (as a user does) and returns it. */
    public Form show(String formName) throws Exception {
        Field f = view.getClass().getDeclaredField("formList");
        f.setAccessible(true);
        ListBox list = (ListBox) f.get(view);
        Form form = ShellFixture.edt(() -> {
            for (int i = 0; i < list.getItemCount(); i++) {
                FormView card = (FormView) ((TaskItemWrapper) list.getItem(i)).getView();
                if (card.getManagedForm().getName().equals(formName)) {
                    list.setSelectedIndex(i);
                    return card.getManagedForm();
                }
            }
            throw new IllegalArgumentException("no form " + formName);
        });
        ShellFixture.idle();
        return form;
    }

    public void close() throws Exception {
        shell.close();
    }

    /** Works on the next modal dialog that holds a component of the type (on the event thread). */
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

    public static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
