package com.talvaria.af.foundation;

import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ScriptArgument;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;

/**
 * Swaps the displayed form at runtime. Replaced forms go on formStack, and closeForm restores them
 * last-in-first-out. The private fields of EmbeddedForm and Form are reached by reflection. If one
 * is renamed, its accessor only logs and returns false or null.
 */
public class FoundationEmbeddedForm extends EmbeddedForm {
	/**
	 * Evaluated into each form's context by setupForm. Each script function forwards to the public
	 * method of the object bound there.
	 */
	protected final static String functionsScript = "function showAsForm(value){fef.showAsForm(value)};\r\n" // <- expected name is "fef" here!
			+ "function closeForm(){fef.closeForm()};\r\n" +
			// setStatusBarVisible is a no-op inside embedded forms
			"function setStatusBarVisible(value){};\r\n";

	protected FoundationController controller = null;
	protected Vector<Form> formStack = new Vector<Form>();

	protected void setFormNameField(String formName) {
		try {
			// set private form name field
			Field field = EmbeddedForm.class.getDeclaredField("formName");
			field.setAccessible(true);
			field.set(this, formName);
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "setFormNameField");
		}
	}
	protected void setFormField(Form form) {
		try {
			// set private form field
			Field field = EmbeddedForm.class.getDeclaredField("form");
			field.setAccessible(true);
			field.set(this, form);
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "setFormField");
		}
	}
	protected void setRunning(boolean isRunning) {
		try {
			// set private isRunning field
			Field field = EmbeddedForm.class.getDeclaredField("isRunning");
			field.setAccessible(true);
			field.setBoolean(this, isRunning);
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "setRunning");
		}
	}
	/**
	 * If reflection fails this reports false, so start_ would treat the form as not yet running
	 * and start it again.
	 */
	protected boolean isRunning() {
		boolean result = false;
		try {
			// get private isRunning field
			Field field = EmbeddedForm.class.getDeclaredField("isRunning");
			field.setAccessible(true);
			result = field.getBoolean(this);
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "isRunning");
		}
		return result;
	}
	protected JScrollPane getJscrolPane() {
		JScrollPane result = null;
		try {
			// get private jscrolPane field
			Field field = EmbeddedForm.class.getDeclaredField("jscrolPane");
			field.setAccessible(true);
			result = (JScrollPane) field.get(this);
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "getJScrolPane");
		}
		return result;
	}
	protected JPanel getJpanel() {
		JPanel result = null;
		try {
			// get private jpanel field
			Field field = EmbeddedForm.class.getDeclaredField("jpanel");
			field.setAccessible(true);
			result = (JPanel) field.get(this);
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "getJPanel");
		}
		return result;
	}
	protected void setEmbeddedForm(Form form) {
		try {
			// set private embeddedForm field
			Field field = Form.class.getDeclaredField("embeddedForm");
			field.setAccessible(true);
			field.set(form, this);
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "setEmbeddedForm");
		}
	}
	/**
	 * Called from scripts within an embedded form (through the "fef" object),
	 * this pushes the current form on a stack and displays the given form,
	 * passed either by name or as a Form, in its place.
	 */
	public void showAsForm(Object formArg) {
		Form form = null;
		Object formIdentifier = null;
		// A name is resolved through the controller, so setController must have run before a
		// script passes a String.
		if (formArg instanceof String) {
			Functions foundationFunctions = controller.getFunctions();
			String formName = (String)formArg;
			form = foundationFunctions.getForm(formName);
		} else if (formArg instanceof Form) {
			form = (Form)formArg;
		}
		else {
			throw new IllegalArgumentException("showAsForm argument must be a String or a Form");
		}
		
		if (form == null) {
			return;
		}
		// The current form is deactivated and detached from the container before it is pushed, so
		// the stack only holds inactive forms.
		Form currentForm = getDsForm();
		// deactivate first
		currentForm.deactivate();
		
		// remove the currentForm from the container (we'll put it back on close)
		if (getScrollable()) {
			JScrollPane viewport = getJscrolPane();
			viewport.getViewport().remove(currentForm.getJComponent());
			viewport.getViewport().repaint();
		} else {
			JPanel panel = getJpanel();
			panel.remove(currentForm.getJComponent());
			panel.repaint();
		}
		// add the currentForm to our stack
		formStack.add(currentForm);
		
		// use reflection APIs to replace form
		setFormField(form);
		setFormNameField(form.getName());

		if (form != null) {
			// this is applicable to scripts
			setupForm(form);
			
			form.setServer(controller.getEnvironment().getServer());
			// The new form keeps the replaced form's script listener, so its script events reach
			// the same listener.
			form.setScriptListener(currentForm.getScriptListener());
			setEmbeddedForm(form);

			form.applyLastUsedStylesheet();
			
			if (getScrollable()) {
				JScrollPane viewport = getJscrolPane();
				viewport.getViewport().add(form.getJComponent());
				viewport.getViewport().repaint();
			} else {
				JPanel panel = getJpanel();
				panel.add(form.getJComponent());
				panel.repaint();
			}
		} else {
			return;
		}

		// the new form is started as a desktop (non-web) form
		try {
			// A failure to start is only logged; validate, initForm and activate still run on the
			// new form.
			form.start(false);
		} catch (Exception ex) {
			ControllerUtil.writeException(ex, this, "showAsForm");
		}
		form.validate();		
		
		form.initForm();
		form.activate();
		
		// the enabled status needs updated on the form with the new enabled state 
		if (isParentEnabled()) {
			form.setEnabled(getEnabled());
		} else {
			form.setEnabled(false);
		}
	
	}
	/**
	 * Disposes the displayed form and puts back the last pushed one. With an empty stack the
	 * container stays empty, and the form and form name fields stay null.
	 */
	public void closeForm() {
		Form disposeForm = getDsForm();
		if (disposeForm != null) {
			disposeForm.deactivate();
			disposeForm.closeForm();
			disposeForm.stop();
			
			// clear the container
			if (getScrollable()) {
				JScrollPane viewport = getJscrolPane();
				viewport.getViewport().removeAll(); // also removes the form
				viewport.getViewport().repaint();
			} else {
				JPanel panel = getJpanel();
				panel.removeAll(); // also removes the form
				panel.repaint();
			}
			// use reflection APIs to replace form
			setFormField(null);
			setFormNameField(null);
		}
		
		// get the form to restore:
		Form restoreForm = null;
		try {
			// lastElement throws NoSuchElementException on an empty Vector, which the catch below
			// absorbs.
			restoreForm = formStack.lastElement();
			formStack.remove(restoreForm); // remove the current one
		} catch (Exception ex) {
			// empty stack: nothing to restore
		}

		// restore the form:
		if (restoreForm != null) {
			if (getScrollable()) {
				JScrollPane viewport = getJscrolPane();
				viewport.getViewport().add(restoreForm.getJComponent());
				viewport.getViewport().repaint();
			} else {
				JPanel panel = getJpanel();
				panel.add(restoreForm.getJComponent());
				panel.repaint();
			}
			restoreForm.validate();
			restoreForm.activate();
			// the enabled status needs updated on the form with the new enabled state 
			if (isParentEnabled()) {
				restoreForm.setEnabled(getEnabled());
			} else {
				restoreForm.setEnabled(false);
			}

			// use reflection APIs to replace form
			setFormField(restoreForm);
			setFormNameField(restoreForm.getName());
		}				
	}
	protected void setController(FoundationController controller) {
		this.controller = controller;
		
		try {
			// A form name set before the controller existed could not be resolved then, so it is
			// resolved once the controller arrives.
			if (getFormName() != null && getDsForm() == null) {
				// a form name is known but the form has not been resolved yet, so resolve it here
				Functions ff = controller.getFunctions();
				setDsForm(ff.getForm(getFormName()));
			}
		} catch (Exception e) {
			ControllerUtil.writeException(e, this, "setController");			
		}
	}

	public void setDsForm(String dsFormName) throws Exception {
		// resolve the form by name through the controller
		if (dsFormName != null && controller != null) {
			Functions ff = controller.getFunctions();
			setDsForm(ff.getForm(dsFormName));
		}
	}

	@Override
	public void setDsForm(Form form, boolean isWeb) throws Exception {
		// the form context must be set up before the parent call, and again afterwards
		setupForm(form);

		super.setDsForm(form, isWeb);

		setupForm(form);
	}
	
	protected void start_(boolean isWeb) throws Exception {
		setWeb(isWeb);		
		
		// A second start while running only updates the web flag; the form is not started or
		// initialised twice.
		if ( isRunning() ) {
			return;
		}
		setRunning(true);

		Form embeddedDsForm = getDsForm();
		if (embeddedDsForm != null) {
			embeddedDsForm.start(isWeb());
			embeddedDsForm.validate();
			embeddedDsForm.initForm();
		}
	}
	
	private void setupForm(Form form) {
		// now bind this embedded foundation form object into the form
        Context formContext = form.getContext();
		// Binds this object as "fef", the name every function in functionsScript calls.
		form.getPackage().set("fef".intern(), this, formContext);
		// add functions to the context
		try {
			// showAsForm(value)
			// closeForm()
			Pnuts.eval(functionsScript, formContext);
		} catch (Exception ex) {
			ControllerUtil.writeException(ex, this, "setupForm");
		}
	}
	
	// falls back to the controller's form when there is no parent
	@Override
	public Form getTopParent()
	{
		Form form = super.getTopParent();
		// Without a parent form this reads controller.form, so the controller must be set by then.
		return form != null ? form : controller.form;
	}
	
	protected void globalPropertyChanged(ScriptArgument[] saArguments) {
		// forward the global property change to the embedded form if it has a script for it
		Form form = getDsForm();
		if (form != null) {
			String script_s = form.getGlobalPropertyChangedScript();
			// The event is forwarded only when the form has a non-blank handler script. Index
			// errors from fewer than three arguments are caught and logged.
			if ((script_s != null) && (script_s.trim().length() > 0)){
				try {
					form.fireGlobalPropertyChange(
					saArguments[0].getArgument().toString(),
					saArguments[1].getArgument(),
					saArguments[2].getArgument());
				}
				catch (Exception ex) {
					ControllerUtil.writeException(ex, this, "globalPropertyChanged");
				}
			}
		}
	}
	
	
}
