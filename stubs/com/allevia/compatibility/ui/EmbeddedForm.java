// Stand-in of the host platform: shows a stored form (by name) inside another form, in a scroll
// pane (jscrolPane) or a plain panel (jpanel). The private field names are read by reflection.
package com.allevia.compatibility.ui;

import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EmbeddedForm extends CControl {
    private String formName;
    private Form form;
    private boolean isRunning = false;
    private JScrollPane jscrolPane = new JScrollPane();
    private JPanel jpanel = new JPanel(new BorderLayout());
    private final JPanel outer = new JPanel(new BorderLayout());
    private final java.util.Map<String, Object> formProperties = new java.util.HashMap<String, Object>();
    private boolean scrollable = false;
    private boolean inheritFunctions = false;

    public EmbeddedForm() {
        outer.add(jpanel, BorderLayout.CENTER);
    }

    public Object getNativeComponent() { return outer; }
    public String getBaseName() { return "embeddedForm"; }
    protected void setFont_(Font font) { outer.setFont(font); }

    public boolean getScrollable() { return scrollable; }
    public void setScrollable(boolean scrollable) {
        if (scrollable == this.scrollable) return;
        this.scrollable = scrollable;
        outer.removeAll();
        outer.add(scrollable ? jscrolPane : jpanel, BorderLayout.CENTER);
        if (form != null) place(form);
        outer.revalidate();
    }
    public boolean getInheritFunctions() { return inheritFunctions; }
    public void setInheritFunctions(boolean inherit) { inheritFunctions = inherit; }

    public String getFormName() { return formName; }
    /** Shows a new copy of the stored form of that name (null shows nothing). */
    public void setFormName(String name) {
        formName = name;
        Form f = null;
        if (name != null) {
            com.allevia.compatibility.client.DeAnzaForm stored = ServerImpl.getDefaultServer().getFormManager().getObject(name);
            if (stored != null) f = stored.createForm();
        }
        try {
            setDsForm(f, isWeb());
        } catch (Exception e) {
            EventLog.logException(e, this, "setFormName");
        }
        formName = name;
    }
    public Form getDsForm() { return form; }
    public void setDsForm(Form f) throws Exception { setDsForm(f, isWeb()); }
    public void setDsForm(Form f, boolean isWeb) throws Exception {
        if (form != null) {
            form.deactivate();
            form.stop();
            jscrolPane.getViewport().removeAll();
            jpanel.removeAll();
            form.setEmbeddedForm(null);
        }
        form = f;
        formName = f == null ? null : f.getName();
        if (f == null) {
            outer.revalidate();
            outer.repaint();
            return;
        }
        f.setEmbeddedForm(this);
        for (java.util.Map.Entry<String, Object> e : formProperties.entrySet()) f.setProperty(e.getKey(), e.getValue());
        place(f);
        if (isRunning) {
            f.start(isWeb);
            f.validate();
            f.initForm();
            f.activate();
        }
    }
    private void place(Form f) {
        if (scrollable) jscrolPane.getViewport().add(f.getJComponent());
        else jpanel.add(f.getJComponent(), BorderLayout.CENTER);
        outer.revalidate();
        outer.repaint();
    }
    /** Builds the form again from its stored definition. */
    public void reInitForm() {
        if (formName != null) setFormName(formName);
    }
    /** Sets a property on the shown form and on every form shown later. */
    public void setFormProperty(String name, Object value) {
        formProperties.put(name, value);
        if (form != null) form.setProperty(name, value);
    }

    protected void start_(boolean isWeb) throws Exception {
        setWeb(isWeb);
        if (isRunning) return;
        isRunning = true;
        if (form != null) {
            form.start(isWeb);
            form.validate();
            form.initForm();
            form.activate();
        }
    }
    protected void stop_() {
        isRunning = false;
        if (form != null) {
            form.deactivate();
            form.stop();
        }
    }
    protected void setEnabled_(boolean enabled) {
        super.setEnabled_(enabled);
        if (form != null) form.setEnabled(enabled && isParentEnabled());
    }
}
