// Stand-in of the host platform: the host registers the designer's editors of the plain value
// types with the JavaBeans PropertyEditorManager, so an item without an editor of its own is
// edited in one of them.
package com.allevia.plantops.property.editor;

import java.beans.PropertyEditorManager;

public class DefaultEditors {
    private static boolean registered = false;

    public static synchronized void register() {
        if (registered) return;
        registered = true;
        PropertyEditorManager.registerEditor(String.class, StringPropertyEditor.class);
        PropertyEditorManager.registerEditor(Boolean.class, BooleanPropertyEditor.class);
        PropertyEditorManager.registerEditor(Integer.class, IntegerPropertyEditor.class);
        PropertyEditorManager.registerEditor(Long.class, LongPropertyEditor.class);
        PropertyEditorManager.registerEditor(Float.class, FloatPropertyEditor.class);
        PropertyEditorManager.registerEditor(Double.class, DoublePropertyEditor.class);
        PropertyEditorManager.registerEditor(java.math.BigDecimal.class, BigDecimalPropertyEditor.class);
        PropertyEditorManager.registerEditor(com.allevia.compatibility.ui.Time.class, TimePropertyEditor.class);
    }
}
