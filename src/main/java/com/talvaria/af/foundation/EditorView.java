package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.CControl;
import com.talvaria.af.foundation.laf.Theme;

public class EditorView extends CardView {

    /**
     * The target object is the object that is being edited.  This object might
     * be null if no target is being edited.
     */
    protected Object		target = null;

    /**
     * This is the editor that is used to edit the target.
     */
    protected CControl 	editor = null;


    /**
     * This constructs an editor view with no target object.
     */
    public EditorView() {
        super();
        setLayoutStyle(0);
    }

    /**
     * This returns the target object (the object that this view edits).
     * @return      ---> the target object
     */
    public Object getObject() {
        return target;
    }
    
    /**
     * Listeners are notified before the old editor is removed. The controller must return a
     * non-null editor for any target, including null, or setDock throws.
     */
    public void setObject(Object newTarget) {
        Object oldTarget = target;
        target = newTarget;
        firePropertyChange("object", oldTarget, target);
        // The editor is rebuilt on every call, even when the target is unchanged.
        removeAll();

        //create the editor UI and add it to the view
        editor = getController().createEditorForObject(target);
        editor.setDock(5);
        getController().applyStyle(editor);
        add(editor);       
        
    }

    /**
     * This gets the reference to the editor component that is used
     * to edit the target object.
     * @return      ---> the editor component
     */
    public CControl getEditor() {
    	return editor;
    }


	/**
	 * A theme change leaves this view unchanged.
	 */
	public final void updateUI(Theme theme) {
        }

}
