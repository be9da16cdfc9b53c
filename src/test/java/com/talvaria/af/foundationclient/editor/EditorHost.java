package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.controls.EditorControl;
import com.talvaria.af.foundation.standard.ShellFixture;
import com.talvaria.af.foundation.stdex.StdExFixture;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** Shows an object in its editor as the shell's editor task does: an EditorControl in a running form's window. */
class EditorHost {
    final JFrame frame = new JFrame("editor");
    final EditorControl control = new EditorControl();
    private Form editor;

    EditorHost(Object object) throws Exception { this(object, null); }

    /** With an editor made (and configured) beforehand, as a form holds it; null: the registered one. */
    EditorHost(Object object, CComponent editor) throws Exception {
        ShellFixture.edt(() -> {
            Form form = new Form();
            FormEnvironment environment = new FormEnvironment(frame);
            form.setEnvironment(environment);
            environment.setForm(form);
            control.setDock(5);
            form.add(control);
            frame.getContentPane().add(form.getJComponent());
            frame.setSize(1000, 700);
            frame.setVisible(true);
            form.start(false);
            form.initForm();
            if (editor == null) {
                control.setObject(object);
            } else {
                Form editorForm = new Form();
                editorForm.setProperty("object", object);
                form.remove(control);
                form.add(editorForm);
                editorForm.add(editor);
                editorForm.start(false);
                editorForm.initForm();
                this.editor = editorForm;
            }
            return null;
        });
        ShellFixture.idle();
    }

    /** The editor control made for the object. */
    <T> T editor(Class<T> type) {
        return shown(editor != null ? editor : control.getEditorForm(), type);
    }

    private static <T> T shown(Form form, Class<T> type) {
        for (CComponent c : form.getControls()) if (type.isInstance(c)) return type.cast(c);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    void close() throws Exception {
        ShellFixture.edt(() -> { (editor != null ? editor : control.getEditorForm()).stop(); frame.dispose(); return null; });
    }

    static <T> T edt(Callable<T> work) throws Exception { return ShellFixture.edt(work); }

    /** The message of an option pane dialog. */
    static String message(JDialog dialog) {
        JOptionPane pane = StdExFixture.find(dialog, JOptionPane.class, null);
        return pane == null ? null : String.valueOf(pane.getMessage());
    }

    /** Presses a button of the dialog (on the event thread) and waits for it to close. */
    static void press(JDialog dialog, String button) throws Exception {
        edt(() -> { StdExFixture.find(dialog, AbstractButton.class, button).doClick(); return null; });
        for (int tries = 0; tries < 200 && dialog.isShowing(); tries++) Thread.sleep(50);
    }
}
