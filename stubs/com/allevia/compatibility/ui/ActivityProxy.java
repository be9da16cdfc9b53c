// Stand-in of the host platform: the place of an activity control in a form whose class could
// not be loaded (or of an activity the designer tests); it keeps the class name and the inputs.
package com.allevia.compatibility.ui;

public class ActivityProxy extends Panel {
    private String activityClass;

    public String getActivityClass() { return activityClass; }
    public void setActivityClass(String className) { activityClass = className; }

    private final java.util.Map<String, Object> inputItems = new java.util.HashMap<String, Object>();
    /** The inputs given to the proxied activity. */
    public Object getInputItem(String name) { return inputItems.get(name); }
    public void setInputItem(String name, Object value) { inputItems.put(name, value); }
    /** Fires the proxied activity's event: its listeners and the form's script of the event run. */
    public Object fireActivityEvaluateScript(String event, ScriptArgument[] args) { return fireEvaluateScript(event, args); }
}
