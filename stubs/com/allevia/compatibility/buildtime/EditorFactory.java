// Stand-in of the host platform: the designer's editor of a class of objects: a Swing panel (an
// IEditor) showing the editor control registered with EditorControl for the class, given the
// object by setObject.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.ui.controls.EditorControl;
import com.allevia.core.IEditor;
import com.allevia.core.eventlog.EventLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class EditorFactory {
    /** An editor of the objects of the class. */
    public static Object createEditor(Class<?> objectClass) {
        return new Editor();
    }

    private static class Editor extends JPanel implements IEditor {
        private final EditorControl control = new EditorControl();

        Editor() {
            super(new BorderLayout());
            add(control.getJComponent(), BorderLayout.CENTER);
            try {
                control.startControl(false);
            } catch (Exception e) {
                EventLog.logException(e, control, "start");
            }
        }
        public void setObject(Object object) { control.setObject(object); }
    }
}
