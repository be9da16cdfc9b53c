/*
 * Wraps the Swing custom component of a JavaBeans property editor as a CControl for one
 * ItemDescriptor. The constructor calls getComponent, which picks a prototype editor through the
 * descriptor-based getPropertyEditor. That lookup falls back to the class-based one and its static
 * cache. getComponent then builds a fresh editor of the prototype's class and initialises it.
 * setValue and getValue go through that per-control editor, while the native methods forward
 * enablement, focus, colours, font, tooltip, visibility and repaint to the component; text,
 * events, start and stop have no effect here.
 */
package com.talvaria.af.configuration;

import com.allevia.compatibility.ui.CControl;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.EditorSupport;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.JComponent;

public class ItemDescriptorControl extends CControl
{
	/**
	 * Static, so an editor found for a type is shared by every control; it holds prototype editors
	 * only, never the per-control instance that holds the value being edited.
	 */
	private static final java.util.Hashtable<Class<?>, java.beans.PropertyEditor> propertyEditorMap = new java.util.Hashtable<Class<?>, java.beans.PropertyEditor>();
	
	/**
	 * Editing instance created in getComponent; setValue and getValue rely on it being set, which
	 * the constructor ensures by throwing whenever no component was built.
	 */
	private java.beans.PropertyEditor editor = null;
	private javax.swing.JComponent jcomponent = null;

/**
 * ItemDescriptorControl constructor
 *
 * @param	itemDescriptor	The Activitiy ItemDescriptor.
 * @exception	IllegalArgumentException if the JComponent for the itemDescriptor cannot be created.
 */
protected ItemDescriptorControl(ItemDescriptor itemDescriptor) throws IllegalArgumentException
{
	// getComponent also assigns the editor field as a side effect, so it must run before any value
	// access.
	jcomponent = getComponent(itemDescriptor);
	if(jcomponent == null)
		throw new IllegalArgumentException("Cannot get an editor for this Item");
}

/**
 * Set the value displayed in the property editor.
 */
public void setValue(Object value) 
{ 
	editor.setValue(value);
}

/**
 * Get the value represented in the property editor.
 */
public Object getValue() { return editor.getValue(); }




/**
 * START BaseNativeMethods
 */

protected void disable() { jcomponent.setEnabled(false); }


protected void enable() { jcomponent.setEnabled(true); }


/**
 * Reports focus right after the request, so it may return false if the focus change has not
 * completed yet.
 */
protected boolean focus_() { jcomponent.requestFocus(); return jcomponent.hasFocus(); }


public String getBaseName() { return "itemDescriptorControl"; }


protected JComponent getComponent(ItemDescriptor descriptor) 
{ 
	JComponent c = null;

	// Get the property editor to use for this descriptor
	java.beans.PropertyEditor propertyEditor = getPropertyEditor(descriptor);

	if (propertyEditor != null) {
		// A new instance of the prototype's class gives each control its own editor value instead
		// of sharing the cached one; this needs a public no-argument constructor, and a failure is
		// only logged, leaving editor null.
		Class<? extends java.beans.PropertyEditor> cls = propertyEditor.getClass();
		try { editor = cls.newInstance(); }
		catch(Exception e) {
			EventLog.logException(e, this, "getComponent");
		}
	}

	if ((editor != null) ) {
		// EditorSupport editors receive the descriptor before the custom editor is requested, so
		// they can configure themselves for it.
		if ((editor instanceof EditorSupport))
			((EditorSupport)editor).init(descriptor);

		Component component = editor.getCustomEditor();
		// A null or non-Swing custom editor yields null, which the constructor turns into
		// IllegalArgumentException.
		if ((component instanceof JComponent))
			c = (JComponent)component;
	}

	return c;
}


protected boolean getEnabled_() { return jcomponent.isEnabled(); }


public String[] getEvents() { return null; }


protected boolean getFocused_() { return jcomponent.hasFocus(); }


public Object getNativeComponent() { return jcomponent; }







protected java.beans.PropertyEditor getPropertyEditor(Class<?> cls)
{

	// Only successful lookups are cached, so a type without an editor is asked of
	// PropertyEditorManager again on every call.
	PropertyEditor editor = propertyEditorMap.get(cls);

	if (editor == null) {
		editor = PropertyEditorManager.findEditor(cls);
		if (editor != null) 
			propertyEditorMap.put(cls, editor);
	}

	return editor;
}


protected java.beans.PropertyEditor getPropertyEditor(ItemDescriptor descriptor)
{
	PropertyEditor editor = null;

	//Check to see if the activity has specified a PropertyEditor for use.
	Class propertyEditorClass = descriptor.getPropertyEditorClass();
	if (propertyEditorClass != null) {
		try { editor = (PropertyEditor)propertyEditorClass.newInstance(); }
		catch(Exception e1) {
			EventLog.logException(e1, this, "getPropertyEditor");
		}
	}

	//If a PropertyEditor is not specified by the activity, or cannot be created, then we'll walk up the inheritance hierarchy
	//until one is found.
	if (editor == null) {
		Class<?> cls = descriptor.getPropertyType();
		// Walks superclasses only, not interfaces: an Integer property tries Integer, Number, then
		// Object. An interface or primitive type has no superclass, so only the type itself is
		// tried before the Object fallback.
		while (cls != null && editor == null) {
			editor = getPropertyEditor(cls);
			cls = cls.getSuperclass();
		}

		// Last resort; this may also return null, in which case getComponent yields no component.
		if (editor == null)
			editor = getPropertyEditor(Object.class);
	}

	return editor;
}


protected java.lang.String getText_() { return null; }


protected void repaint_() { jcomponent.repaint(); }


protected void select_() { jcomponent.requestFocus(); }


protected void setBackColor_(Color color) { jcomponent.setBackground(color); }


protected void setEnabled_(boolean e) { jcomponent.setEnabled(e); }


protected void setFont_(Font font) { jcomponent.setFont(font); }


protected void setForeColor_(Color color) { jcomponent.setForeground(color); }


protected void setText_(String s) { }


protected void setToolTipText_(String s) { jcomponent.setToolTipText(s); }


protected void setVisible_(boolean visible) { jcomponent.setVisible(visible); }


protected void start_(boolean designMode) throws Exception { }


protected void stop_() { }


/**
 * END BaseNativeMethods
 */
}
