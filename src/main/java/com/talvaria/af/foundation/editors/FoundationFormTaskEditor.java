/*
 * Creates the FormTask editor from EditorFactory, binds it to the inherited task and docks it in
 * the centre of the holder panel on the split pane's left.
 */
package com.talvaria.af.foundation.editors;

import com.allevia.compatibility.buildtime.EditorFactory;
import com.allevia.compatibility.client.FormTask;
import com.allevia.core.IEditor;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * Editor for Foundation FormTasks
 *
 */
public class FoundationFormTaskEditor extends FoundationTaskEditor {
    
    protected void setup_()
    {
        try
        {
            JComponent editor = (JComponent) EditorFactory.createEditor(FormTask.class);
            ((IEditor) editor).setObject(super.task);
            // BorderLayout is installed before adding so the editor fills the holder.
            editorHolderPanel.getJComponent().setLayout(new BorderLayout());
            editorHolderPanel.getJComponent().add(editor, BorderLayout.CENTER);
        }
        catch (Exception e)
        {
            // Exceptions are printed and swallowed, leaving the holder empty.
            e.printStackTrace();
        }
  
    }
    
}
