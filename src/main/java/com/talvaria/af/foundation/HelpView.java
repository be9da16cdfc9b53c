/*
 * Shows help content in a single HTMLControl that is docked to fill the view. setHelpDocument
 * decides how to load the content: a value starting with "http" is passed to the control as a URL,
 * and any other value is looked up as a work instruction through the controller, whose retrieved
 * file path is then loaded. Failed lookups are logged. updateUI takes its background colour from
 * the theme.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.ui.HTMLControl;
import com.talvaria.af.foundation.laf.Theme;

/**
 * A default implemenation of the help view.
 * <p>
 */
public class HelpView extends CardView {

    protected HTMLControl htmlControl = null;
    protected String helpDocument = null;

    /**
     * Creates a new instance.
     */
    public HelpView() {
        setLayoutStyle(0);
        setBorderStyle(0);

        this.htmlControl = new HTMLControl();
        this.htmlControl.setName(ControllerUtil.generateName(null));
        this.htmlControl.setDock(5);
        
        add(this.htmlControl);
    }

    /**
     * @return Returns the helpDocument.
     */
    public String getHelpDocument() {
        return this.helpDocument;
    }
    
    /**
     * @param helpDocument The helpDocument to set.
     */
    public void setHelpDocument(String helpDocument) {
        // Stored before any loading, so getHelpDocument returns the new value even when the lookup
        // below fails and the control keeps its old page.
        this.helpDocument = helpDocument;
        
        if (this.helpDocument != null) {
            if (this.helpDocument.toLowerCase().startsWith("http")) {
                this.htmlControl.setURL(this.helpDocument);
            } else {
                WorkInstruction wi = getController().getFunctions().getWorkInstruction(this.helpDocument);
                
                if (wi != null) {
                    String s = wi.retrieveFile();
                    
                    if (s != null) {
                        this.htmlControl.setURL(s);
                    } else {
                        // The work instruction exists but gave no file path, so the error is
                        // logged and the displayed page is left as it was.
                        ControllerUtil.writeError("No filepath returned from retrieveFile", this, "setHelpDocument");
                    }
                } else {
                    ControllerUtil.writeError("No WorkInstruction found. Name = " + this.helpDocument, this, "setHelpDocument");
                }
            }
        }
    }
    
    /**
     * @see com.talvaria.af.foundation.CardView#updateUI(com.talvaria.af.foundation.laf.Theme)
     */
    @Override
    final public void updateUI(Theme theme) {
        // A null theme leaves the background unchanged; the method is final, so subclasses cannot
        // change this.
        if (theme != null) {
            setBackColor(theme.getVeryLightColor());
        }
    }
}
