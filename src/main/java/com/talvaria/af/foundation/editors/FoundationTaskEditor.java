package com.talvaria.af.foundation.editors;

import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.IEditor;
import com.talvaria.af.foundation.controls.SplitPane;
import com.talvaria.compatibility.ui.propertypane.PropertyPaneControl;

import javax.swing.SwingUtilities;

/**
 * Base editor for Foundation Tasks, showing the task's editor beside a property pane.
 *
 */
public abstract class FoundationTaskEditor extends Panel implements IEditor {

	// The object we are editing
	protected Task task = null;
	
    /**
     * Resolved lazily from the top Form's script listener. It stays null, and is retried on every
     * call, until this panel sits in a Form whose listener is a FormEnvironment.
     */
    protected FormEnvironment environment = null;
    
    // Pnuts functions
    protected Functions functions = null;
    
    // Panel to drop the Task control in
    protected Panel editorHolderPanel = null;
    
    // Property Editor
    protected PropertyPaneControl propertyPane = null;
    
    // To store the above two components
    protected SplitPane splitPane = null;
    
    // Indicate when the component
    // has been started
    protected boolean started = false;
    
    // Constructor
    protected FoundationTaskEditor()
    {
        initialize();
    }
    
    /**
     * Convenience method to get the environment that this component belongs to.
     * @return FormEnvironment - the component's environment.
     */
    protected FormEnvironment getEnvironment() {
        if (environment == null) {
            Form parent = getTopParent();
            if (parent != null && parent.getScriptListener() instanceof FormEnvironment) {
                environment = (FormEnvironment) parent.getScriptListener();
            }
        }
        return environment;
    }
    
    /**
     * Get the Pnuts functions of this component's environment.
     * @return Functions 
     */
    protected Functions getFunctions() {
        // Prefers the function context and falls back to the root context. Returns null while
        // there is no environment. Once created, the instance is cached.
        if (functions == null) {
            if (getEnvironment() != null && getEnvironment().getFunctionContext() != null) {
                functions = new FunctionsImpl(getEnvironment().getFunctionContext());
            }
            else if (getEnvironment() != null) {
                functions = new FunctionsImpl(getEnvironment().getRootContext());
            }
        }
        return functions;
    }
    
    public Object getObject()
    {
        return task;
    }
    
    /**
     * The task editor goes on the left and the property pane on the right of a horizontal split.
     */
    private void initialize()
    {
  
      // Create a panel to drop the task editor in
      editorHolderPanel = new Panel();
      editorHolderPanel.setLayoutStyle(0);
      editorHolderPanel.setPreferredSize(new java.awt.Dimension(750, 800));
      editorHolderPanel.setBorderStyle(0);
  
      propertyPane = new PropertyPaneControl();
      propertyPane.setShowHint(true);
      propertyPane.setPreferredSize(new java.awt.Dimension(221, 377));
      propertyPane.setUseDataDictionary(false);
  
      splitPane = new SplitPane();
      splitPane.setOneTouchExpandable(true);
      splitPane.setOrientation(SplitPane.HORIZONTAL_SPLIT);
      splitPane.setDock(5);
      splitPane.setName("splitPane");
      splitPane.setPreferredSize(new java.awt.Dimension(800, 800));
      splitPane.setLeftComponent(editorHolderPanel);
      splitPane.setRightComponent(propertyPane);
  
      this.add(splitPane);
    }
    
    /**
     * Non-Task objects are ignored and the current task is kept. Before start_, the task is only
     * stored and is set up on start.
     */
    public void setObject(Object object) {
        if (object instanceof Task) {
            task = (Task) object;
            if (started)
            {
                setupTask();
            }
        }
    }
        
    /**
     * Setup the task, add the task's editor
     * to the panel and link Editor to the Task
     */
    protected abstract void setup_();
    
    /**
     * The property pane is bound before the subclass builds its editor.
     */
    protected void setupTask ()
    {
        propertyPane.setObject(task);
        // Drop any editor left from an earlier setup before building the new one
        editorHolderPanel.getJComponent().removeAll();
        setup_();
                
        // Set the divider location when available
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run ()
            {
                splitPane.setDividerLocation(0.75);
                FoundationTaskEditor.this.validate();
                FoundationTaskEditor.this.repaint();
            }
        });
    
    }
    
    /**
     * Sets up any task that was assigned before the editor started.
     */
    protected void start_(boolean restoring)
    {
        super.start_(restoring);
        started = true;
        if (task != null)
        {
            setupTask();
        }
    }
    
    /**
     * After stopping, setObject only stores the task until the next start.
     */
    protected void stop_()
    {
        super.stop_();
        started = false;
    }
    
}
