/*
 * Shows a TaskGroup editor beside a property pane in a horizontal split pane. setObject only
 * stores the group until the panel has started; start_ then builds the display if a group was
 * already given. setupTaskGroup binds the property pane, creates the factory editor once and
 * reuses it for later groups, then defers placing the divider until the Swing event queue runs.
 * The environment and the Pnuts functions are looked up lazily from the top-level form and cached.
 */
package com.talvaria.af.foundation.editors;

import com.allevia.compatibility.buildtime.EditorFactory;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.IEditor;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.controls.SplitPane;
import com.talvaria.compatibility.ui.propertypane.PropertyPaneControl;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Editor for Foundation TaskGroups.
 * 
 *
 */
public class FoundationTaskGroupEditor extends Panel implements IEditor {

	// The object we are editing
	protected TaskGroup taskGroup = null;
	
    /**
     * Cached after the first successful lookup; while it stays null, each call looks again.
     */
    protected FormEnvironment environment = null;
    
    // Pnuts functions
    protected Functions functions = null;
    
    // TaskGroupEditor object
    private JComponent taskGroupEditor = null;
    
    // Panel to drop the TaskGroup editor control in
    protected Panel editorHolderPanel = null;
    
    // Property Editor
    protected PropertyPaneControl propertyPane = null;
    
    // To store the above two components
    protected SplitPane splitPane = null;
    
    // Indicate when the component
    // has been started
    protected boolean started = false;
    
    // Constructor
    public FoundationTaskGroupEditor()
    {
        initialize();
    }
    
    // Get the controller
    protected FoundationController getController ()
    {
        FoundationController foundationController = null;
        if (this.getEnvironment() != null)
        {
            // The cast throws ClassCastException if the property holds another type; without an
            // environment the result is null.
            foundationController = (FoundationController) this.getEnvironment().getProperty(
                    "FoundationController");
        }
        return foundationController;
    }
    
    /**
     * Convenience method to get the environment that this component belongs to.
     * @return FormEnvironment - the component's environment.
     */
    protected FormEnvironment getEnvironment() {
        if (environment == null) {
            // An environment is found only when the top form's script listener is a
            // FormEnvironment.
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
        if (functions == null) {
            // The function context is preferred, with the root context as fallback; with no
            // environment the result stays null and is retried on the next call.
            if (getEnvironment() != null && getEnvironment().getFunctionContext() != null) {
                functions = new FunctionsImpl(getEnvironment().getFunctionContext());
            }
            else if (getEnvironment() != null) {
                functions = new FunctionsImpl(getEnvironment().getRootContext());
            }
        }
        return functions;
    }
    
    private void initialize()
    {
  
      // Create a panel to drop the TaskGroup editor in
      editorHolderPanel = new Panel();
      editorHolderPanel.setLayoutStyle(0);
      // Preferred sizes give the editor side most of the 800-wide split pane, and the property
      // pane the rest.
      editorHolderPanel.setPreferredSize(new java.awt.Dimension(750, 750));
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
      // These calls replace the SplitPane's placeholder Panels: the editor goes on the left and
      // the properties on the right.
      splitPane.setLeftComponent(editorHolderPanel);
      splitPane.setRightComponent(propertyPane);
  
      this.add(splitPane);
    }
    
    public Object getObject()
    {
        return taskGroup;
    }
    
    public void setObject(Object object) {
        if (object instanceof TaskGroup) {
            taskGroup = (TaskGroup) object;
            // Before start_, the group is only stored; start_ builds the display later.
            if (started)
            {
                setupTaskGroup();
            }
        }
    }
        
    protected void setupTaskGroup ()
    {
        propertyPane.setObject(taskGroup);
        // Only the first setup creates the editor; later groups reuse it and only rebind it below.
        if (taskGroupEditor == null)
        {
            try
            {
                taskGroupEditor = (JComponent)EditorFactory.createEditor(TaskGroup.class);
                // BorderLayout is set before adding so the editor fills the holder panel.
                editorHolderPanel.getJComponent().setLayout(new BorderLayout());
                editorHolderPanel.getJComponent().add(taskGroupEditor, BorderLayout.CENTER);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        ((IEditor)taskGroupEditor).setObject(taskGroup);

        // Set the divider location when available
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run ()
            {
                // Deferred so the pane has a size when the proportion is applied; at 800 pixels
                // wide, the left side gets about 600.
                splitPane.setDividerLocation(0.75);
                FoundationTaskGroupEditor.this.validate();
                FoundationTaskGroupEditor.this.repaint();
            }
        });
    
    }
    
    protected void start_(boolean restoring)
    {
        super.start_(restoring);
        // The flag is set before setup so that later setObject calls rebuild at once.
        started = true;
        if (taskGroup != null)
        {
            setupTaskGroup();
        }
    }
    
    protected void stop_()
    {
        super.stop_();
        // After stopping, setObject goes back to only storing the group.
        started = false;
    }
    
}
