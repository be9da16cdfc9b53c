package com.talvaria.af.foundation;

import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.pnuts.Functions;

/**
 * Allows to dynamically provide a name of a container to be saved. A custom
 * provider may implement different naming strategy depending on a specific
 * requirements.
 */
public abstract class NameProvider {

    /**
     * Provides a name of saved object.
     * 
     * @param object Object to be saved.
     * @return Name of the object represented as string array. 
     * 			String[0] - object name
     * 			String[1] - object type (optional)
     * 			String[2] - version (optional)
     * 			String[3] - description (optional)
     */
    public abstract String[] getName(TaskItem object);

    /**
     * Default implementation invokes "save as" dialog to get a name.
     */
    public boolean isSaveAsDialogShown() {
        return saveAsDialogShown;
    }

    /**
     * Allows to modify behavior of an object saver. If true is set then object
     * saver will invoke "save as" dialog to get a name
     * 
     * @param showSaveAsDialog
     */
    public void setSaveAsDialogShown(boolean showSaveAsDialog) {
        this.saveAsDialogShown = showSaveAsDialog;
    }

    protected FoundationController getController() {
        return controller;
    }

    public void setController(FoundationController controller) {
        this.controller = controller;
    }

    protected Functions getFunctions() {
        return functions;
    }

    public void setFunctions(Functions functions) {
        this.functions = functions;
    }

    /**
     * Both stay null until the setters are called, so subclasses must allow for null from
     * getController and getFunctions.
     */
    private FoundationController controller = null;
    private Functions functions = null;
    /**
     * Defaults to true, so the saver shows the "save as" dialog unless a provider turns it off.
     */
    private boolean saveAsDialogShown = true;
}
