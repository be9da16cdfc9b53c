// Stand-in of the host platform: what a stored form holds: its controls (class name, name, dock,
// text, configuration items and event scripts) and its scripts. build makes a new Form of it.
package com.allevia.compatibility.ui;

import com.talvaria.activity.ConfigurationItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormDefinition implements Serializable {
    /** Script kinds of a form: "functions", "user1", "user2", "formPropertyChanged", "globalPropertyChanged", "initialize". */
    private final Map<String, String> scripts = new LinkedHashMap<String, String>();
    private final List<ControlDefinition> controls = new ArrayList<ControlDefinition>();
    private String name;

    public static class ControlDefinition implements Serializable {
        final String className;
        final String name;
        int dock = 5;
        String text;
        final List<ConfigurationItem> configuration = new ArrayList<ConfigurationItem>();
        final Map<String, String> eventScripts = new LinkedHashMap<String, String>();

        ControlDefinition(String className, String name) {
            this.className = className;
            this.name = name;
        }
        public String getClassName() { return className; }
        public void setDock(int dock) { this.dock = dock; }
        public void setText(String text) { this.text = text; }
        public void setConfigurationItem(String item, Object value) { configuration.add(new ConfigurationItem(item, value)); }
        public void setScript(String event, String script) { eventScripts.put(event, script); }
    }

    public String getScript(String kind) { return scripts.get(kind); }
    public void setScript(String kind, String script) { scripts.put(kind, script); }
    public ControlDefinition addControl(String className, String controlName) {
        ControlDefinition c = new ControlDefinition(className, controlName);
        controls.add(c);
        return c;
    }
    public List<ControlDefinition> getControls() { return controls; }

    /** A new form with new controls of this definition. */
    public Form build(String formName) {
        Form form = new Form();
        form.setName(formName != null ? formName : name);
        form.definition = this;
        for (Map.Entry<String, String> e : scripts.entrySet()) form.setScript(e.getKey(), e.getValue());
        for (ControlDefinition c : controls) {
            try {
                CComponent control = (CComponent) Class.forName(c.className).getDeclaredConstructor().newInstance();
                control.setName(c.name);
                control.setDock(c.dock);
                if (c.text != null) control.setText(c.text);
                for (Map.Entry<String, String> e : c.eventScripts.entrySet()) control.put(e.getKey(), e.getValue());
                if (control instanceof ActivityControl) {
                    ((ActivityControl) control).setConfiguration(c.configuration.toArray(new ConfigurationItem[c.configuration.size()]));
                }
                form.add(control);
            } catch (Exception e) {
                com.allevia.core.eventlog.EventLog.logException(e, this, "build " + c.className);
            }
        }
        return form;
    }

    /** A copy of this definition with the form's scripts and its controls' configuration as they are now. */
    FormDefinition current(Form form) {
        FormDefinition d = new FormDefinition();
        d.name = form.getName();
        d.scripts.putAll(scripts);
        for (String kind : new String[] { "functions", "user1", "user2", "user3", "user4", "formPropertyChanged", "globalPropertyChanged", "initialize" }) {
            if (form.getScript(kind) != null) d.scripts.put(kind, form.getScript(kind));
        }
        for (ControlDefinition c : controls) {
            ControlDefinition n = d.addControl(c.className, c.name);
            n.dock = c.dock;
            n.text = c.text;
            n.eventScripts.putAll(c.eventScripts);
            CComponent live = null;
            for (CComponent k : form.controls) if (c.name != null && c.name.equals(k.getName())) live = k;
            if (live instanceof ActivityControl) {
                for (Map.Entry<String, Object> e : ((ActivityControl) live).configurationItems.entrySet()) n.setConfigurationItem(e.getKey(), e.getValue());
            } else {
                n.configuration.addAll(c.configuration);
            }
        }
        return d;
    }

    /** The definition of a form made in code: its top-level controls as they are now. */
    static FormDefinition of(Form form) {
        FormDefinition d = new FormDefinition();
        d.name = form.getName();
        for (String kind : new String[] { "functions", "user1", "user2", "formPropertyChanged", "globalPropertyChanged", "initialize" }) {
            if (form.getScript(kind) != null) d.setScript(kind, form.getScript(kind));
        }
        for (CComponent c : form.getControls()) {
            ControlDefinition cd = d.addControl(c.getClass().getName(), c.getName());
            cd.dock = c.getDock();
            if (c instanceof ActivityControl) {
                for (Map.Entry<String, Object> e : ((ActivityControl) c).configurationItems.entrySet()) cd.setConfigurationItem(e.getKey(), e.getValue());
            }
        }
        return d;
    }

    /** The definition written by toByteArray. */
    public static FormDefinition read(byte[] bytes) throws IOException, ClassNotFoundException {
        java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes));
        try {
            return (FormDefinition) in.readObject();
        } finally {
            in.close();
        }
    }

    public byte[] toByteArray(String formName) {
        try {
            name = formName != null ? formName : name;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write form " + formName, e);
        }
    }
    String getName() { return name; }
}
