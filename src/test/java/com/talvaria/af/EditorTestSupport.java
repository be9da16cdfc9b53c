package com.talvaria.af;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.controls.EditorControl;

import java.awt.Component;
import java.awt.event.MouseEvent;

/** Opens a stored object in the editor the shell's editor task shows for it, and drives that editor as a user does. */
final class EditorTestSupport {
    private EditorTestSupport() { }

    static ServerImpl server() { return ServerImpl.getDefaultServer(); }

    static <T extends Keyed> T stored(Class<T> kind, String name) { return server().manager(kind).getObject(name); }

    /** The editor the shell shows for the object (EditorControl, as createEditorForObject joins it). */
    static ActivityControl open(Object object) throws Exception {
        EditorControl control = new EditorControl();
        control.startControl(false);
        control.setObject(object);
        return (ActivityControl) control.getEditorForm().getControls()[0];
    }

    static <T> T find(ActivityControl editor, Class<T> type, String name) {
        T found = editor.findNamedControl(type, name);
        assertNotNull(name, found);
        return found;
    }

    /** Types into a field as a user does. */
    static void type(ActivityControl editor, String field, String text) {
        find(editor, Edit.class, field).getTextComponent().setText(text);
    }

    /** Double-clicks the component (on what is selected in it) as a user does. */
    static void doubleClick(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
    }

    /** Saves as the shell's Save does. */
    static void save(Keyed object) {
        Response r = object.save();
        assertTrue(r.getFirstErrorMessage(), r.isOk());
    }
}
