// Stand-in of the host platform: a form: a panel of controls with named properties, scripts run
// by Pnuts in the form's own context (the form is bound there as "form", its controls by name),
// and the lifecycle start, initForm, activate, deactivate, closeForm, stop.
package com.allevia.compatibility.ui;

import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.Functions;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.core.eventlog.EventLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import pnuts.lang.Context;
import pnuts.lang.Package;
import pnuts.lang.Pnuts;

public class Form extends PanelContainer {
    /** The embedded form showing this form, if any (set by reflection too). */
    private EmbeddedForm embeddedForm;
    /** The component showing this form when it is not an embedded form's (an EditorControl). */
    private CComponent host;
    private final Map<String, Object> properties = new HashMap<String, Object>();
    private final Map<String, String> scripts = new LinkedHashMap<String, String>();
    private transient Context context;
    private FormEnvironment environment;
    private boolean active = false;
    FormDefinition definition;
    private transient com.allevia.compatibility.client.Categorical formCategorical;

    public String getBaseName() { return "form"; }
    public String[] getEvents() { return new String[] { "initialize", "formPropertyChanged", "globalPropertyChanged", "closeForm" }; }

    public EmbeddedForm getEmbeddedForm() { return embeddedForm; }
    void setEmbeddedForm(EmbeddedForm embeddedForm) { this.embeddedForm = embeddedForm; }

    public CComponent getHost() { return host; }
    public void setHost(CComponent host) { this.host = host; }
    /** Inside an embedded form (or another component) the form is part of the form around it. */
    public Form getTopParent() {
        if (embeddedForm != null) return embeddedForm.getTopParent();
        if (host != null) return host.getTopParent();
        return super.getTopParent();
    }

    // ---- environment and scripts ----------------------------------------------------------------
    /** The environment running the form: its script listener when that is one, else the outer form's. */
    public FormEnvironment getEnvironment() {
        if (getScriptListener() instanceof FormEnvironment) return (FormEnvironment) getScriptListener();
        if (environment == null) {
            Form outer = getTopParent();
            environment = outer != null ? outer.getEnvironment() : new FormEnvironment();
        }
        return environment;
    }
    public void setEnvironment(FormEnvironment environment) {
        this.environment = environment;
        setScriptListener(environment);
    }
    public Functions getFunctions() { return new FunctionsImpl(getEnvironment().getFunctionContext()); }

    public Context getContext() {
        if (context == null) {
            context = new Context();
            getPackage().set("form".intern(), this, context);
        }
        return context;
    }
    public Package getPackage() { return getContext().getCurrentPackage(); }

    /** Runs a script in the form's context; controls are bound by name first. */
    public Object evaluate(String script) {
        try {
            for (CComponent c : all()) {
                if (c.getName() != null && c.getName().matches("[A-Za-z_][A-Za-z0-9_]*")) getPackage().set(c.getName().intern(), c, getContext());
            }
            return Pnuts.eval(script, getContext());
        } catch (RuntimeException e) {
            EventLog.logException(e, this, "evaluate");
            return null;
        }
    }
    public String getScript(String kind) { return scripts.get(kind); }
    public void setScript(String kind, String script) { scripts.put(kind, script); }
    public String getFunctionsScript() { return scripts.get("functions"); }
    public String getUser1Script() { return scripts.get("user1"); }
    public String getUser2Script() { return scripts.get("user2"); }
    public String getFormPropertyChangedScript() { return scripts.get("formPropertyChanged"); }
    public void setFormPropertyChangedScript(String s) { scripts.put("formPropertyChanged", s); }
    public String getGlobalPropertyChangedScript() { return scripts.get("globalPropertyChanged"); }
    public void setFunctionsScript(String s) { scripts.put("functions", s); }
    public void setUser1Script(String s) { scripts.put("user1", s); }
    public void setUser2Script(String s) { scripts.put("user2", s); }
    /** User3 and User4: scripts a form activity runs to validate the form and to do its work. */
    public String getUser3Script() { return scripts.get("user3"); }
    public void setUser3Script(String s) { scripts.put("user3", s); }
    public String getUser4Script() { return scripts.get("user4"); }
    public void setUser4Script(String s) { scripts.put("user4", s); }
    /** Runs the scripts in another form's context (a copy of a form working for it). */
    public void setScriptState(Context context, Package pkg) {
        this.context = context;
        if (context != null && pkg != null) context.setCurrentPackage(pkg);
    }
    /** Takes these controls in place of its own. */
    protected void setControls(CComponent[] components) {
        removeAll();
        for (CComponent c : components) add(c);
    }
    /** The stored object the form was made for (the stand-in keeps it only). */
    public void setFormCategorical(com.allevia.compatibility.client.Categorical categorical) { formCategorical = categorical; }


    // ---- properties -------------------------------------------------------------------------------
    public Object getProperty(String name) { return properties.get(name); }
    /** Shows the form's pending changes now. */
    public void update() { validate(); }
    public void setProperty(String name, Object value) {
        Object old = properties.put(name, value);
        firePropertyChange(name, old, value);
        fire("formPropertyChanged", "name", name, "oldValue", old, "newValue", value);
        if (getFormPropertyChangedScript() != null) evaluate(getFormPropertyChangedScript());
    }
    public void fireGlobalPropertyChange(String name, Object oldValue, Object newValue) {
        fire("globalPropertyChanged", "name", name, "oldValue", oldValue, "newValue", newValue);
        if (getGlobalPropertyChangedScript() != null) evaluate(getGlobalPropertyChangedScript());
    }

    // ---- lifecycle ------------------------------------------------------------------------------
    public void start(boolean isWeb) throws Exception { startControl(isWeb); }
    public void stop() { stopControl(); }
    public com.allevia.compatibility.manager.ServerImpl getServer() { return super.getServer(); }
    /** Runs the functions script, then the "initialize" script (its script listener runs it, when it has one). */
    public void initForm() {
        if (definition != null) {
            for (String kind : new String[] { "functions", "user1", "user2", "formPropertyChanged", "globalPropertyChanged", "initialize" }) {
                if (definition.getScript(kind) != null && scripts.get(kind) == null) scripts.put(kind, definition.getScript(kind));
            }
        }
        if (getFunctionsScript() != null) evaluate(getFunctionsScript());
        if (scripts.get("initialize") != null && getScriptListener() == null) evaluate(scripts.get("initialize"));
        fire("initialize");
    }
    public void activate() { active = true; }
    public void deactivate() { active = false; }
    public boolean isActive() { return active; }
    public void closeForm() { fire("closeForm"); }
    public void applyLastUsedStylesheet() { }
    public void applyStylesheet(String name, boolean save) { }

    /** The form's definition as bytes; CComponent.fromByteArray makes a new form of them. */
    public byte[] toByteArray() {
        return (definition != null ? definition.current(this) : FormDefinition.of(this)).toByteArray(getName());
    }
}
